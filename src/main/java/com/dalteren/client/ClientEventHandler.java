/*
 * Replaces the vanilla villager trading screen with LegacyMerchantScreen right after it
 * initialises, but only when the classic GUI setting and the compatibility check both allow it. It
 * also opens the config screen when the mod's key is pressed. Both handlers are static and run on
 * the Forge event bus, on the client only.
 */
package com.dalteren.client;

import com.dalteren.ModConfig;
import com.dalteren.compat.CompatibilityManager;
import com.dalteren.config.ModConfigScreen;
import com.dalteren.screen.LegacyMerchantScreen;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.MerchantScreen;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.MerchantMenu;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.eventbus.api.listener.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "villagertrade", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ClientEventHandler {

    /**
     * Set only while the replacement is being installed. setScreen initialises the new screen,
     * which fires this init event again from inside that call, and the flag makes that nested call
     * return at once.
     */
    private static volatile boolean isReplacing = false;

    @SubscribeEvent
    public static void onScreenInit(ScreenEvent.Init.Post event) {
        if (isReplacing) return;
        
        Screen screen = event.getScreen();

        if (screen instanceof MerchantScreen merchantScreen) {
            if (!ModConfig.getInstance().enableClassicGui) {
                return;
            }

            if (!CompatibilityManager.getInstance().shouldUse1132Style()) {
                return;
            }

            Minecraft mc = Minecraft.getInstance();
            if (mc.player == null) return;

            isReplacing = true;
            try {
                Inventory playerInventory = mc.player.getInventory();
                // Reuses the open screen's menu and title, so the replacement shows the same trade
                // container.
                LegacyMerchantScreen legacyScreen = new LegacyMerchantScreen(
                    (MerchantMenu) merchantScreen.getMenu(),
                    playerInventory,
                    merchantScreen.getTitle()
                );
                mc.setScreen(legacyScreen);
            } finally {
                // Clearing the flag in finally means that if building or opening the screen
                // throws, later merchant screens are still handled.
                isReplacing = false;
            }
        }
    }

    @SubscribeEvent
    public static void onKeyInput(InputEvent.Key event) {
        // consumeClick yields one queued press per call, so each key press opens one screen; the
        // current screen becomes the parent that closing returns to.
        if (DalteRenClient.OPEN_CONFIG_KEY.consumeClick()) {
            Minecraft.getInstance().setScreen(new ModConfigScreen(Minecraft.getInstance().screen));
        }
    }
}
