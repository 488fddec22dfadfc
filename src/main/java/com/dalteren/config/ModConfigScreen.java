/*
 * Shows a single column of on/off buttons that edit ModConfig values and write them to disk
 * through SPEC.save() on every toggle. The classic GUI toggle controls the two display toggles
 * below it: turning it off forces both to on and disables them, while turning it back on only
 * re-enables them and leaves their values as they are. The Done button and onClose both return to
 * the screen that opened this one.
 */
package com.dalteren.config;

import com.dalteren.ModConfig;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.CycleButton;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class ModConfigScreen extends Screen {

    /**
     * May be null when the screen was opened with no other screen showing; setScreen(null) then
     * returns to the game.
     */
    private final Screen parent;
    /**
     * Held as fields so the classic GUI toggle's callback, which is built before these buttons
     * exist, can reach them when it is clicked.
     */
    private CycleButton<Boolean> expBtn;
    private CycleButton<Boolean> levelBtn;

    public ModConfigScreen(Screen parent) {
        super(Component.translatable("villagertrade.config.title"));
        this.parent = parent;
    }

    @Override
    protected void init() {
        // Every widget is 200 wide at centerX - 100, so it is centred. Rows start at y 40 and step
        // by 30: classic 40, experience 70, level 100, auto-fill 130, then a 40 step puts Done at
        // 170.
        int centerX = this.width / 2;
        int startY = 40;

        // Group: Style
        boolean isClassicGuiEnabled = ModConfig.ENABLE_CLASSIC_GUI.get();
        CycleButton<Boolean> enableClassicGuiBtn = CycleButton.onOffBuilder(isClassicGuiEnabled)
                .create(centerX - 100, startY, 200, 20,
                        Component.translatable("villagertrade.config.enableClassicGui"),
                        (button, value) -> {
                            ModConfig.ENABLE_CLASSIC_GUI.set(value);
                            ModConfig.SPEC.save();

                            // Dynamically update other buttons
                            if (!value) {
                                // Force enable values when classic gui is turned off
                                if (expBtn != null) {
                                    // Sets both the shown value and the stored value so that the
                                    // screen and the config agree. The button is then disabled, so
                                    // it cannot be switched off while classic GUI is off.
                                    expBtn.setValue(true);
                                    ModConfig.SHOW_EXPERIENCE_BAR.set(true);
                                    ModConfig.SPEC.save();
                                    expBtn.active = false;
                                }
                                if (levelBtn != null) {
                                    levelBtn.setValue(true);
                                    ModConfig.SHOW_VILLAGER_LEVEL.set(true);
                                    ModConfig.SPEC.save();
                                    levelBtn.active = false;
                                }
                            } else {
                                // Re-enabling keeps the forced true values, so the user must
                                // switch them off again by hand.
                                if (expBtn != null) expBtn.active = true;
                                if (levelBtn != null) levelBtn.active = true;
                            }
                        });
        enableClassicGuiBtn.setTooltip(Tooltip.create(Component.translatable("villagertrade.config.enableClassicGui.tooltip")));
        this.addRenderableWidget(enableClassicGuiBtn);
        startY += 30;

        // Determine initial active state and value for dependent buttons
        // While classic GUI is off the button shows on, whatever is stored. This matches what the
        // toggle forces, but the stored value is not rewritten until the toggle fires.
        boolean expValue = isClassicGuiEnabled ? ModConfig.SHOW_EXPERIENCE_BAR.get() : true;

        expBtn = CycleButton.onOffBuilder(expValue)
                .create(centerX - 100, startY, 200, 20,
                        Component.translatable("villagertrade.config.showExperienceBar"),
                        (button, value) -> {
                            ModConfig.SHOW_EXPERIENCE_BAR.set(value);
                            ModConfig.SPEC.save();
                        });
        expBtn.setTooltip(Tooltip.create(Component.translatable("villagertrade.config.showExperienceBar.tooltip")));
        // Matches the disabled state the classic toggle sets, so reopening the screen with classic
        // GUI off looks the same as toggling it off.
        if (!isClassicGuiEnabled) {
            expBtn.active = false;
        }
        this.addRenderableWidget(expBtn);
        startY += 30;

        boolean levelValue = isClassicGuiEnabled ? ModConfig.SHOW_VILLAGER_LEVEL.get() : true;

        levelBtn = CycleButton.onOffBuilder(levelValue)
                .create(centerX - 100, startY, 200, 20,
                        Component.translatable("villagertrade.config.showVillagerLevel"),
                        (button, value) -> {
                            ModConfig.SHOW_VILLAGER_LEVEL.set(value);
                            ModConfig.SPEC.save();
                        });
        levelBtn.setTooltip(Tooltip.create(Component.translatable("villagertrade.config.showVillagerLevel.tooltip")));
        if (!isClassicGuiEnabled) {
            levelBtn.active = false;
        }
        this.addRenderableWidget(levelBtn);
        startY += 30;

        // Group: Behavior
        CycleButton<Boolean> autoFillBtn = CycleButton.onOffBuilder(ModConfig.ENABLE_AUTO_FILL.get())
                .create(centerX - 100, startY, 200, 20,
                        Component.translatable("villagertrade.config.enableAutoFill"),
                        (button, value) -> {
                            ModConfig.ENABLE_AUTO_FILL.set(value);
                            ModConfig.SPEC.save();
                        });
        autoFillBtn.setTooltip(Tooltip.create(Component.translatable("villagertrade.config.enableAutoFill.tooltip")));
        this.addRenderableWidget(autoFillBtn);
        // The extra 10 pixels beyond the usual 30 set the Done button apart from the option rows.
        startY += 40;

        // Done button
        this.addRenderableWidget(Button.builder(Component.translatable("gui.done"), button -> onClose())
                .bounds(centerX - 100, startY, 200, 20)
                .build());
    }

    @Override
    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // The title is drawn after super.render so it lands on top of the background, in white at
        // y 15, above the first row at y 40.
        super.render(guiGraphics, mouseX, mouseY, partialTick);
        
        guiGraphics.drawCenteredString(this.font, this.title, this.width / 2, 15, 0xFFFFFF);
    }

    @Override
    public void onClose() {
        // minecraft is only set once the screen has been opened through setScreen; if it is still
        // null, closing does nothing.
        if (this.minecraft != null) {
            this.minecraft.setScreen(this.parent);
        }
    }
}
