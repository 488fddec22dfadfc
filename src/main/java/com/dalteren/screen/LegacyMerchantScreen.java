/*
 * Draws a merchant trading screen that shows one offer at a time: the selected offer's items are
 * drawn as images in a row above the real input and output slots. selectedIndex is the shared
 * state. The page buttons change it, and syncRecipeIndex passes it to the handler, re-runs
 * method_7645 on the inventory and sends a class_2863 packet. Drawing, shift-click routing and
 * button enabling all read it. method_25426 builds the buttons and moves the slots, while the draw
 * methods add the background, the out-of-stock marks, the experience bar, the offer items and the
 * tooltips on every frame.
 */
package com.dalteren.screen;

import com.dalteren.ModConfig;
import com.dalteren.VillagerTradeGuiMod;
import com.dalteren.mixin.SlotAccessor;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Optional;

import net.minecraft.class_10799;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1646;
import net.minecraft.class_1661;
import net.minecraft.class_1713;
import net.minecraft.class_1725;
import net.minecraft.class_1728;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_1914;
import net.minecraft.class_1915;
import net.minecraft.class_1916;
import net.minecraft.class_2561;
import net.minecraft.class_2863;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3532;
import net.minecraft.class_3850;
import net.minecraft.class_4185;
import net.minecraft.class_465;
import net.minecraft.class_9306;

/**
 * 1.13.2 风格的交易面板
 */
public class LegacyMerchantScreen extends class_465<class_1728> {
    /**
     * The background, the page button frames and the out-of-stock arrow all come from this 256 by
     * 256 sheet: button frames start at u 176 and the arrow at u 212.
     */
    private static final class_2960 VILLAGER_GUI_TEXTURE = class_2960.method_60655(
            "old_villager_trading_gui",
            "textures/gui/container/villager_1132.png"
    );
    private static final class_2960 OUT_OF_STOCK_TEXTURE = class_2960.method_60656("container/villager/out_of_stock");
    private static final class_2960 EXPERIENCE_BAR_BACKGROUND_TEXTURE = class_2960.method_60656("container/villager/experience_bar_background");
    private static final class_2960 EXPERIENCE_BAR_CURRENT_TEXTURE = class_2960.method_60656("container/villager/experience_bar_current");
    private static final class_2960 EXPERIENCE_BAR_RESULT_TEXTURE = class_2960.method_60656("container/villager/experience_bar_result");
    private static final class_2561 DEPRECATED_TEXT = class_2561.method_43471("merchant.deprecated");

    /**
     * Index into the offer list from method_17438. It starts at 0 for each new screen and is
     * passed on through syncRecipeIndex only when a page button moves it.
     */
    private int selectedIndex = 0;
    private class_4185 nextButton;
    private class_4185 previousButton;
    /**
     * Null when none of the names tried by getMerchantFromHandler is found; each reader below
     * returns early or falls back on null.
     */
    private class_1915 merchant;

    public LegacyMerchantScreen(class_1728 handler, class_1661 inventory, class_2561 title) {
        super(handler, inventory, title);
        // The background is drawn at this 176 by 166 size from u,v 0,0, and the origin x,y used by
        // every draw method centres this box on the screen.
        this.field_2792 = 176;
        this.field_2779 = 166;
        // syncRecipeIndex and method_2383 both reach the network handler and the interaction calls
        // through field_22787.
        this.field_22787 = class_310.method_1551();

        // 从 handler 获取 merchant
        this.merchant = getMerchantFromHandler(handler);
    }

    /**
     * 从 MerchantScreenHandler 中获取 merchant 字段
     */
    private class_1915 getMerchantFromHandler(class_1728 handler) {
        // Tries the names in order and returns the first field that exists on class_1728 and holds
        // a class_1915. A field that exists but holds null or another type is passed over like a
        // missing one.
        String[] possibleNames = new String[]{"merchant", "field_7863", "field_29192", "trader"};
        for (String name : possibleNames) {
            try {
                // getDeclaredField looks only at class_1728 itself, so a field declared in a
                // superclass is not found under any of these names.
                Field merchantField = class_1728.class.getDeclaredField(name);
                merchantField.setAccessible(true);
                if (merchantField.get(handler) instanceof class_1915 result) {
                    VillagerTradeGuiMod.LOGGER.debug("Found merchant field using name: {}", name);
                    return result;
                }
            } catch (NoSuchFieldException e) {
                // 尝试下一个名称
            } catch (Exception e) {
                // Any other failure, such as an access error, is logged, and the loop still moves
                // on to the next name.
                VillagerTradeGuiMod.LOGGER.error("Failed to get merchant from handler with field name: {}", name, e);
            }
        }

        VillagerTradeGuiMod.LOGGER.warn("Could not find merchant field in MerchantScreenHandler");
        // Reached only after all four names fail. The screen then keeps the plain title and draws
        // no experience bar.
        return null;
    }

    /**
     * 检查 NPC 是否是流浪商人
     */
    private boolean isWanderingTrader() {
        // Checked two ways: first the entity type is compared with class_1299.field_17713, then
        // the lowercased runtime class name is searched. For example, a class named
        // FooWanderingTrader becomes foowanderingtrader and matches.
        if (merchant instanceof class_1297 entity) {
            if (entity.method_5864() == class_1299.field_17713) {
                return true;
            }
        }
        if (merchant != null) {
            String className = merchant.getClass().getName().toLowerCase();
            return className.contains("wanderingtrader");
        }
        return false;
    }

    /**
     * 检查 NPC 是否有等级系统
     */
    private boolean hasLevelingSystem() {
        // Reads the handler's method_19259 flag; unlike the other checks, this does not depend on
        // merchant being found.
        return this.field_2797.method_19259();
    }

    /**
     * 获取弃用提示文本
     */
    private class_2561 getDeprecatedText() {
        // Returns null unless method_20701 holds, and method_25394 then shows no text over the
        // out-of-stock arrows.
        if (this.field_2797.method_20701()) {
            return DEPRECATED_TEXT;
        }
        return null;
    }

    /**
     * 获取村民职业和等级信息（显示在标题中）
     */
    private String getVillagerProfessionLevel() {
        if (merchant == null) {
            VillagerTradeGuiMod.LOGGER.debug("Merchant is null");
            return null;
        }

        // Any exception from the checks below is logged and turned into null, so a failed lookup
        // only costs the custom title and never the frame.
        try {
            // 流浪商人不显示职业等级
            if (isWanderingTrader()) {
                VillagerTradeGuiMod.LOGGER.debug("Wandering trader detected, not showing profession level");
                return null;
            }

            // 如果没有等级系统，不显示职业等级
            if (!hasLevelingSystem()) {
                VillagerTradeGuiMod.LOGGER.debug("Merchant has no leveling system, not showing profession level");
                return null;
            }

            // 获取原标题
            String titleString = this.field_22785 != null ? this.field_22785.getString() : "";

            // 处理 EntityVillager
            if (merchant instanceof class_1646 villager) {
                // For a class_1646, the level and profession come from its method_7231 data, and
                // the screen title is not used on this path.
                class_3850 data = villager.method_7231();
                int level = data.comp_3522();
                // method_55840 gives the id string, such as minecraft:farmer, which
                // getProfessionDisplayName turns into key entity.minecraft.villager.farmer.
                String professionId = data.comp_3521().method_55840();

                String professionName = getProfessionDisplayName(professionId);
                String levelName = getLevelDisplayName(level);

                VillagerTradeGuiMod.LOGGER.debug("Villager profession: {}, level: {}", professionName, levelName);

                // Only a profession name equal to the literal 无职业 yields null here. Any other
                // string, translated or not, is shown as profession - level.
                if (!professionName.equals("无职业")) {
                    return professionName + " - " + levelName;
                }
                return null;
            }

            // 处理 SimpleMerchant - 使用 MerchantScreenHandler 的 getLevelProgress
            int level = this.field_2797.method_19258();
            // A level of 0 or less means there is nothing to show, so null is returned and
            // method_2388 draws the plain title.
            if (level > 0) {
                String levelName = getLevelDisplayName(level);

                VillagerTradeGuiMod.LOGGER.debug("SimpleMerchant: profession={}, level={}", titleString, levelName);
                return titleString + " - " + levelName;
            }

            return null;
        } catch (Exception e) {
            VillagerTradeGuiMod.LOGGER.error("Could not get villager profession level", e);
            return null;
        }
    }

    /**
     * 将职业ID转换为显示名称
     */
    private String getProfessionDisplayName(String professionId) {
        if (professionId == null) {
            return class_2561.method_43471("entity.minecraft.villager.none").getString();
        }

        // replace strips every minecraft: occurrence, so minecraft:Farmer becomes key
        // entity.minecraft.villager.farmer, while an id from another namespace keeps its namespace
        // and colon inside the key.
        String profession = professionId.replace("minecraft:", "").toLowerCase();
        String translationKey = "entity.minecraft.villager." + profession;
        return class_2561.method_43471(translationKey).getString();
    }

    /**
     * 将等级数字转换为显示名称
     */
    private String getLevelDisplayName(int level) {
        // Level 3 becomes key merchant.level.3. No range check is made, so any int, including 0 or
        // 7, forms a key.
        String translationKey = "merchant.level." + level;
        return class_2561.method_43471(translationKey).getString();
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        // Same centring formula as method_2389 and method_25394; for example, a screen width of
        // 320 gives x = (320 - 176) / 2 = 72.
        int x = (this.field_22789 - this.field_2792) / 2;
        int y = (this.field_22790 - this.field_2779) / 2;

        // 创建按钮
        this.nextButton = new MerchantButton(x + 147, y + 23, true, button -> {
            // The upper bound is read at click time, so with 4 offers the index stops at 3. An
            // empty list gives -1, and the click changes nothing.
            class_1916 offers = this.field_2797.method_17438();
            if (this.selectedIndex < offers.size() - 1) {
                this.selectedIndex++;
                syncRecipeIndex();
            }
        });

        // The back button stops at 0, so the buttons can never make the index negative.
        this.previousButton = new MerchantButton(x + 17, y + 23, false, button -> {
            if (this.selectedIndex > 0) {
                this.selectedIndex--;
                syncRecipeIndex();
            }
        });

        // updateButtons later sets field_22763 on these same two instances every frame, so the
        // instances must exist before the first background pass.
        this.method_37063(this.nextButton);
        this.method_37063(this.previousButton);

        // 重新定位槽位
        try {
            // Slot moving is wrapped so that a failure is logged and the screen still opens with
            // its buttons in place.
            repositionSlotsForLegacyLayout();
        } catch (Exception e) {
            VillagerTradeGuiMod.LOGGER.error("Failed to reposition slots", e);
        }
    }

    /**
     * 同步配方索引到服务器
     */
    private void syncRecipeIndex() {
        // Tells the handler the new index first, then re-runs method_7645 on the inventory.
        // MerchantInventoryMixin replaces that method to rebuild slot 2 from the offer at
        // field_7842.
        this.field_2797.method_7650(this.selectedIndex);

        // 触发更新
        try {
            class_1725 merchantInv = null;
            // The inventory is found through the first slot whose field_7871 is a class_1725. If
            // no slot has one, the refresh is skipped and only the packet goes out.
            for (class_1735 slot : this.field_2797.field_7761) {
                if (slot.field_7871 instanceof class_1725 inventory) {
                    merchantInv = inventory;
                    break;
                }
            }
            if (merchantInv != null) {
                merchantInv.method_7645();
            }
        } catch (Exception e) {
            VillagerTradeGuiMod.LOGGER.error("Failed to trigger updateOffers after index change", e);
        }

        // 发送网络包
        try {
            // A class_2863 carrying the same index goes out through method_1562. If that throws,
            // the error is logged and the local index change stays.
            this.field_22787.method_1562().method_52787(new class_2863(selectedIndex));
            VillagerTradeGuiMod.LOGGER.debug("Synced recipe index to {} (1.13.2 style - server switches without autofill)", selectedIndex);
        } catch (Exception e) {
            VillagerTradeGuiMod.LOGGER.error("Failed to sync recipe index with server", e);
        }
    }

    /**
     * 重新定位槽位以适应旧版布局
     */
    private void repositionSlotsForLegacyLayout() {
        // Positions are set relative to the panel origin: the three merchant slots go to y 53 and
        // the player's slots to a fixed grid, and any other slot is left alone.
        List<class_1735> slots = this.method_17577().field_7761;
        for (class_1735 slot : slots) {
            try {
                // Merchant slots 0, 1 and 2 move to the row below the offer's items that
                // method_25394 draws at y 24.
                if (slot.field_7871 instanceof class_1725) {
                    // Indexes above 2 in the class_1725 keep their current position.
                    int slotIndex = slot.method_34266();
                    if (slotIndex == 0) {
                        setSlotPosition(slot, 36, 53);
                    } else if (slotIndex == 1) {
                        setSlotPosition(slot, 62, 53);
                    } else if (slotIndex == 2) {
                        setSlotPosition(slot, 120, 53);
                    }
                } else if (slot.field_7871 instanceof class_1661) {
                    // method_34266 is the index inside the owning inventory, not in the handler
                    // list. For example, 23 gives row 1, col 5 at x 98, y 102, while 0 to 8 go in
                    // the bottom row at y 142 and 36 or more are untouched.
                    int idx = slot.method_34266();
                    if (idx >= 9 && idx <= 35) {
                        int row = (idx - 9) / 9;
                        int col = (idx - 9) % 9;
                        setSlotPosition(slot, 8 + col * 18, 84 + row * 18);
                    } else if (idx >= 0 && idx <= 8) {
                        setSlotPosition(slot, 8 + idx * 18, 142);
                    }
                }
            } catch (Throwable t) {
                // Each slot has its own try, so one failing slot is logged and the loop carries on
                // with the rest.
                VillagerTradeGuiMod.LOGGER.error("Error repositioning slot index={}", slot.method_34266(), t);
            }
        }
    }

    /**
     * 设置槽位位置
     */
    private static void setSlotPosition(class_1735 slot, int x, int y) {
        // The accessor cast is tried first. If it or its call throws, reflection on fields named x
        // and y is tried, and if that fails too, the slot keeps its old place and only an error is
        // logged.
        try {
            ((SlotAccessor) (Object) slot).setX(x);
            ((SlotAccessor) (Object) slot).setY(y);
            return;
        } catch (Throwable accessorError) {
            try {
                Field fieldX = class_1735.class.getDeclaredField("x");
                Field fieldY = class_1735.class.getDeclaredField("y");
                fieldX.setAccessible(true);
                fieldY.setAccessible(true);
                fieldX.setInt(slot, x);
                fieldY.setInt(slot, y);
                return;
            } catch (Exception e) {
                VillagerTradeGuiMod.LOGGER.error("Failed to set slot position via accessor and reflection", e);
            }
        }
    }

    @Override
    protected void method_2389(class_332 context, float delta, int mouseX, int mouseY) {
        int x = (this.field_22789 - this.field_2792) / 2;
        int y = (this.field_22790 - this.field_2779) / 2;

        // 绘制背景
        context.method_25290(class_10799.field_56883, VILLAGER_GUI_TEXTURE, x, y, 0, 0, this.field_2792, this.field_2779, 256, 256);

        // 缺货箭头
        class_1916 offers = this.field_2797.method_17438();
        // The bounds check is needed because selectedIndex is never clamped when the offer list
        // changes size.
        if (!offers.isEmpty() && this.selectedIndex >= 0 && this.selectedIndex < offers.size()) {
            class_1914 offer = offers.get(this.selectedIndex);
            if (offer.method_8255()) {
                // Region u 212, v 0, 28 by 21 is drawn twice, once beside each row at y 21 and y
                // 51; method_25394 tests these same two rectangles for the text.
                context.method_25290(class_10799.field_56883, VILLAGER_GUI_TEXTURE, x + 83, y + 21, 212, 0, 28, 21, 256, 256);
                context.method_25290(class_10799.field_56883, VILLAGER_GUI_TEXTURE, x + 83, y + 51, 212, 0, 28, 21, 256, 256);
            }
        }

        // Button states are refreshed on every background pass, so they follow any change in the
        // offer count without a separate event.
        updateButtons();
    }

    @Override
    protected void method_2388(class_332 context, int mouseX, int mouseY) {
        class_2561 title = this.field_22785;
        if (title != null) {
            String professionLevel = null;

            // The lookup runs only when showVillagerLevel is on, and a null or empty result falls
            // back to the plain title text.
            if (ModConfig.getInstance().showVillagerLevel) {
                professionLevel = getVillagerProfessionLevel();
            }

            String titleText;
            if (professionLevel != null && !professionLevel.isEmpty()) {
                titleText = professionLevel;
            } else {
                titleText = title.getString();
            }

            class_2561 fullTitle = class_2561.method_43470(titleText);
            int titleWidth = this.field_22793.method_27525(fullTitle);
            // Centred in the 176-wide panel, so a title 60 pixels wide starts at x (176 - 60) / 2
            // = 58, at y 6.
            context.method_51439(this.field_22793, fullTitle, (this.field_2792 - titleWidth) / 2, 6, 0xFF404040, false);
        }
        // field_29347 goes at y 166 - 96 + 2 = 72, just above the player grid that starts at y 84.
        context.method_51439(this.field_22793, this.field_29347, 8, this.field_2779 - 96 + 2, 0xFF404040, false);
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);
        int x = (this.field_22789 - this.field_2792) / 2;
        int y = (this.field_22790 - this.field_2779) / 2;

        // 绘制经验条
        if (ModConfig.getInstance().showExperienceBar) {
            // Drawn only when showExperienceBar is on; drawVillagerExperienceBar then makes its
            // own merchant, type and level checks.
            drawVillagerExperienceBar(context, x, y);
        }

        // 绘制交易内容
        class_1916 offers = this.field_2797.method_17438();
        // Draws the offer's own items, not the slot contents, in the row above the slots.
        if (!offers.isEmpty() && this.selectedIndex >= 0 && this.selectedIndex < offers.size()) {
            class_1914 offer = offers.get(this.selectedIndex);
            // firstInput is drawn even if it tests empty with method_7960; only its tooltip checks
            // that.
            class_1799 firstInput = offer.method_8246();

            context.method_51427(firstInput, x + 36, y + 24);
            context.method_51431(this.field_22793, firstInput, x + 36, y + 24);

            // The second cost is optional, so nothing is drawn at x 62 when it is absent or its
            // stack is empty.
            Optional<class_9306> secondBuyItem = offer.method_57557();
            if (secondBuyItem.isPresent()) {
                class_1799 secondInput = secondBuyItem.get().comp_2427();
                if (!secondInput.method_7960()) {
                    context.method_51427(secondInput, x + 62, y + 24);
                    context.method_51431(this.field_22793, secondInput, x + 62, y + 24);
                }
            }

            class_1799 output = offer.method_8250();
            context.method_51427(output, x + 120, y + 24);
            context.method_51431(this.field_22793, output, x + 120, y + 24);

            // 绘制工具提示
            if (this.method_2378(36, 24, 16, 16, mouseX, mouseY) && !firstInput.method_7960()) {
                // The hover boxes reuse the 36, 62 and 120 by 24 offsets of the item draws above,
                // but without the x,y origin.
                context.method_51446(this.field_22793, firstInput, mouseX, mouseY);
            }
            if (secondBuyItem.isPresent()) {
                // The earlier secondInput local ended with its block, so comp_2427 is read again
                // here.
                class_1799 secondInput = secondBuyItem.get().comp_2427();
                if (this.method_2378(62, 24, 16, 16, mouseX, mouseY) && !secondInput.method_7960()) {
                    context.method_51446(this.field_22793, secondInput, mouseX, mouseY);
                }
            }
            if (this.method_2378(120, 24, 16, 16, mouseX, mouseY) && !output.method_7960()) {
                context.method_51446(this.field_22793, output, mouseX, mouseY);
            }

            // 弃用提示
            if (offer.method_8255() && (this.method_2378(83, 21, 28, 21, mouseX, mouseY) || this.method_2378(83, 51, 28, 21, mouseX, mouseY))) {
                // Shown only for an offer where method_8255 holds while the mouse is over either
                // arrow, and only if getDeprecatedText returns text.
                class_2561 deprecatedText = getDeprecatedText();
                if (deprecatedText != null) {
                    context.method_51438(this.field_22793, deprecatedText, mouseX, mouseY);
                }
            }
        }

        this.method_2380(context, mouseX, mouseY);
    }

    /**
     * 更新按钮状态
     */
    private void updateButtons() {
        class_1916 offers = this.field_2797.method_17438();
        // With 1 offer at index 0, both buttons are disabled. With 0 offers, size - 1 is -1, so
        // next is disabled as well.
        this.nextButton.field_22763 = this.selectedIndex < offers.size() - 1;
        this.previousButton.field_22763 = this.selectedIndex > 0;
    }

    /**
     * Shift 点击背包物品时，放入当前交易对应的输入槽，而不是原版的快速移动
     */
    @Override
    protected void method_2383(class_1735 slot, int slotId, int button, class_1713 actionType) {
        // 检查是否是背包槽位的 Shift 点击
        if (actionType == class_1713.field_7794 && slot != null && slot.method_7681() && slotId >= 3) {
            // 获取点击的物品
            class_1799 clickedStack = slot.method_7677();

            // 检查当前交易是否需要这个物品
            int targetSlotIndex = findTargetTradeSlot(clickedStack);

            // Reached only for a field_7794 click on a slot holding an item with slotId 3 or
            // above. A negative result, such as an item the selected offer does not ask for or a
            // full target slot, goes on to super.
            if (targetSlotIndex >= 0) {
                // 模拟正常的 PICKUP + PLACE 操作

                // 第一步：左键点击背包槽位拿起物品
                this.field_22787.field_1761.method_2906(
                        this.method_17577().field_7763,
                        slotId,
                        0,
                        class_1713.field_7790,
                        this.field_22787.field_1724
                );

                // 第二步：点击目标交易槽位放下物品
                this.field_22787.field_1761.method_2906(
                        this.method_17577().field_7763,
                        targetSlotIndex,
                        0,
                        class_1713.field_7790,
                        this.field_22787.field_1724
                );

                // 第三步：检查光标上是否还有物品，如果有就放回原槽位
                class_1799 cursorStack = this.field_22787.field_1724.field_7512.method_34255();
                // If the click on the target slot left a stack on the cursor, it is clicked back
                // onto the source slot so nothing stays held.
                if (!cursorStack.method_7960()) {
                    this.field_22787.field_1761.method_2906(
                            this.method_17577().field_7763,
                            slotId,
                            0,
                            class_1713.field_7790,
                            this.field_22787.field_1724
                    );
                }

                // Returning here skips super, so the rerouted click is not also run as a normal
                // shift move.
                return;
            }
        }

        // 其他情况使用原版处理
        super.method_2383(slot, slotId, button, actionType);
    }

    /**
     * 根据物品找到应该放入的交易槽位索引
     */
    private int findTargetTradeSlot(class_1799 stack) {
        // Returns -1 when the list is empty or selectedIndex is past its end; only the upper bound
        // needs checking, since the buttons never make the index negative.
        class_1916 offers = this.method_17577().method_17438();

        if (offers.isEmpty() || this.selectedIndex >= offers.size()) {
            return -1;
        }

        class_1914 currentTrade = offers.get(this.selectedIndex);
        if (currentTrade == null) {
            return -1;
        }

        // 检查第一个购买物品
        class_1799 firstBuyItem = currentTrade.method_57556().comp_2427();
        // Slot 0 is chosen when it is empty or holds a method_7984 match whose method_7947 is
        // below its method_7914 value, for example 40 against 64.
        if (class_1799.method_7984(stack, firstBuyItem)) {
            // 检查槽位0是否可以放入
            class_1735 slot0 = this.method_17577().method_7611(0);
            class_1799 inSlot0 = slot0.method_7677();
            if (inSlot0.method_7960() || (class_1799.method_7984(inSlot0, stack) && inSlot0.method_7947() < inSlot0.method_7914())) {
                return 0;
            }
        }

        // 检查第二个购买物品
        Optional<class_9306> secondBuyItem = currentTrade.method_57557();
        // Tried only after the slot 0 test fails, so an item matching both costs goes to slot 0
        // until it is full and then to slot 1.
        if (secondBuyItem.isPresent()) {
            class_1799 secondBuyStack = secondBuyItem.get().comp_2427();
            if (class_1799.method_7984(stack, secondBuyStack)) {
                // 检查槽位1是否可以放入
                class_1735 slot1 = this.method_17577().method_7611(1);
                class_1799 inSlot1 = slot1.method_7677();
                if (inSlot1.method_7960() || (class_1799.method_7984(inSlot1, stack) && inSlot1.method_7947() < inSlot1.method_7914())) {
                    return 1;
                }
            }
        }

        return -1;
    }

    /**
     * 翻页按钮类（旧版使用贴图）
     */
    private static class MerchantButton extends class_4185 {
        /**
         * Chooses the sprite row: the back button reads its frames one button height lower in the
         * sheet.
         */
        private final boolean forward;

        public MerchantButton(int x, int y, boolean forward, class_4241 onPress) {
            // The 12 by 19 size also sets the step between sprite frames, both across and down the
            // sheet.
            super(x, y, 12, 19, class_2561.method_43473(), onPress, field_40754);
            this.forward = forward;
        }

        @Override
        public void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
            if (!this.field_22764) return;

            // Hover is worked out here from the widget bounds, with the right and bottom edges
            // excluded.
            boolean hovered = mouseX >= this.method_46426() && mouseY >= this.method_46427() &&
                    mouseX < this.method_46426() + this.field_22758 && mouseY < this.method_46427() + this.field_22759;

            int textureX = 176;
            int textureY = 0;

            // For example, the back button enabled and hovered uses u 176 + 12 = 188, v 0 + 19 =
            // 19. When disabled, either button uses u 200 whatever the hover.
            if (!this.field_22763) {
                textureX += this.field_22758 * 2;
            } else if (hovered) {
                textureX += this.field_22758;
            }

            if (!this.forward) {
                textureY += this.field_22759;
            }

            context.method_25290(class_10799.field_56883, VILLAGER_GUI_TEXTURE, this.method_46426(), this.method_46427(), textureX, textureY, this.field_22758, this.field_22759, 256, 256);
        }
    }

    /**
     * 将原版经验条绘制逻辑移植到这里并保持样式。
     */
    private void drawVillagerExperienceBar(class_332 context, int x, int y) {
        if (merchant == null) {
            return;
        }

        try {
            // Wandering traders and merchants without the method_19259 flag get no bar, not even
            // the background.
            if (isWanderingTrader() || !hasLevelingSystem()) {
                return;
            }

            // getVillagerLevel falls back to 1 on failure. At level 5 or above nothing is drawn,
            // not even the background.
            int level = getVillagerLevel();
            int experience = getVillagerExperience();

            // 满级不显示经验条
            if (level >= 5) {
                return;
            }

            // The 102 by 5 bar is centred in the panel, (176 - 102) / 2 = 37 from its left edge,
            // at y 16.
            int barX = x + (this.field_2792 - 102) / 2;
            int barY = y + 16;
            context.method_52706(class_10799.field_56883, EXPERIENCE_BAR_BACKGROUND_TEXTURE, barX, barY, 102, 5);

            int lowerExp = class_3850.method_19194(level);
            // The background stays even when experience is below the method_19194 bound or
            // method_19196 fails; only the two fills are skipped.
            if (experience < lowerExp || !class_3850.method_19196(level)) {
                return;
            }

            int upperExp = class_3850.method_19195(level);
            // Pixels per experience point over the level's span. For example, bounds 10 and 70
            // give 102 / 60 = 1.7, so 40 experience passes 1.7 * 30 = 51.0 to method_15375, and
            // the width is capped at 102.
            float progress = 102.0F / (upperExp - lowerExp);
            int currentWidth = Math.min(class_3532.method_15375(progress * (experience - lowerExp)), 102);
            if (currentWidth > 0) {
                context.method_70846(class_10799.field_56883, EXPERIENCE_BAR_CURRENT_TEXTURE, 102, 5, 0, 0, barX, barY, currentWidth, 5);
            }

            // The reward fill starts where the current fill ends and is capped so both together
            // stay within 102; after a current width of 51, at most 51 pixels remain.
            int rewardExp = this.field_2797.method_19256();
            if (rewardExp <= 0) {
                return;
            }
            int rewardWidth = Math.min(class_3532.method_15375(rewardExp * progress), 102 - currentWidth);
            if (rewardWidth > 0) {
                // The u offset equals currentWidth, so the reward sprite continues at the point
                // where the current fill stopped.
                context.method_70846(class_10799.field_56883, EXPERIENCE_BAR_RESULT_TEXTURE, 102, 5, currentWidth, 0, barX + currentWidth, barY, rewardWidth, 5);
            }
        } catch (Exception e) {
            VillagerTradeGuiMod.LOGGER.error("Could not draw villager experience bar", e);
        }
    }

    /**
     * 获取当前村民等级
     */
    private int getVillagerLevel() {
        try {
            // A positive method_19258 wins. Otherwise, a class_1646 supplies its data level, and
            // any other merchant or any exception counts as level 1.
            int levelProgress = this.field_2797.method_19258();
            if (levelProgress > 0) {
                return levelProgress;
            }
            if (!(merchant instanceof class_1646 villager)) {
                return 1;
            }
            class_3850 data = villager.method_7231();
            return data.comp_3522();
        } catch (Exception e) {
            VillagerTradeGuiMod.LOGGER.error("Could not get villager level", e);
            return 1;
        }
    }

    /**
     * 获取当前村民经验值
     */
    private int getVillagerExperience() {
        try {
            // Any exception gives 0 experience, which skips both fills whenever the level's lower
            // bound is positive.
            return this.field_2797.method_19254();
        } catch (Exception e) {
            VillagerTradeGuiMod.LOGGER.error("Could not get villager experience", e);
            return 0;
        }
    }
}
