package com.dalteren.event;

import com.dalteren.VillagerTradeGuiMod;

import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;

/**
 * Handles screen lifecycle events to replace MerchantScreen with
 * LegacyMerchantScreen
 */
public class ScreenEventHandler {

    /**
     * Setting the new screen inside AFTER_INIT fires AFTER_INIT again for that screen. The flag
     * makes the nested call return at once. It is cleared in a finally block, so an exception
     * cannot leave replacement off.
     */
    private static volatile boolean isReplacing = false;

    public static void register() {
        // Replace MerchantScreen with LegacyMerchantScreen after initialization
        ScreenEvents.AFTER_INIT.register((client, screen, scaledWidth, scaledHeight) -> {
            if (isReplacing)
                return;

            VillagerTradeGuiMod.LOGGER.info("AFTER_INIT called for screen: {}", screen.getClass().getSimpleName());

            // Check if this is a trade screen
            net.minecraft.class_1728 handler = null;
            boolean isTradeScreen = false;

            // First check if it's directly a MerchantScreen
            if (screen instanceof net.minecraft.class_492 merchantScreen) {
                handler = merchantScreen.method_17577();
                isTradeScreen = true;
                VillagerTradeGuiMod.LOGGER.info("Detected MerchantScreen by class");
            }
            // Also check if it's a HandledScreen with MerchantScreenHandler
            else if (screen instanceof net.minecraft.class_465) {
                // Catches any class_465 whose handler is a class_1728, not only class_492.
                net.minecraft.class_1703 screenHandler = ((net.minecraft.class_465<?>) screen).method_17577();
                if (screenHandler instanceof net.minecraft.class_1728 merchantHandler) {
                    handler = merchantHandler;
                    isTradeScreen = true;
                    VillagerTradeGuiMod.LOGGER.debug("Detected trade screen by handler type MerchantScreenHandler");
                }
            }

            // client.field_1724 is needed to construct the replacement screen.
            if (isTradeScreen && client != null && client.field_1724 != null) {
                // Skip if already a LegacyMerchantScreen
                if (screen instanceof com.dalteren.screen.LegacyMerchantScreen) {
                    VillagerTradeGuiMod.LOGGER.debug("Screen is already LegacyMerchantScreen, skipping replacement");
                    return;
                }

                // Check if replacement should happen based on config AND compatibility
                boolean configEnabled = com.dalteren.ModConfig.getInstance().enableClassicGui;
                boolean shouldUseLegacy = com.dalteren.compat.CompatibilityManager.getInstance()
                        .shouldUse1132Style();

                VillagerTradeGuiMod.LOGGER.info("configEnabled={}, shouldUseLegacy={}", configEnabled, shouldUseLegacy);

                if (!configEnabled || !shouldUseLegacy) {
                    VillagerTradeGuiMod.LOGGER.info(
                            "Compatibility detected or config disabled - keeping original MerchantScreen (no replacement)");
                    return; // Keep original MerchantScreen without any replacement
                }

                VillagerTradeGuiMod.LOGGER.info("Preparing to replace trade screen with LegacyMerchantScreen");

                // Capture the title before replacing screen
                net.minecraft.class_2561 title = screen.method_25440();

                // Set replacing flag to prevent recursive calls
                isReplacing = true;
                try {
                    // Create the new 1.13.2-style screen
                    com.dalteren.screen.LegacyMerchantScreen legacyScreen = new com.dalteren.screen.LegacyMerchantScreen(
                            handler, client.field_1724.method_31548(), title);

                    // Called while isReplacing is true, so the AFTER_INIT fired for legacyScreen
                    // is ignored.
                    client.method_1507(legacyScreen);
                    VillagerTradeGuiMod.LOGGER.info("Successfully replaced trade screen with LegacyMerchantScreen");
                } finally {
                    isReplacing = false;
                }
            } else {
                VillagerTradeGuiMod.LOGGER.info("Not a trade screen or client/player is null");
            }
        });

        VillagerTradeGuiMod.LOGGER.debug("Screen replacement handlers registered for 1.13.2 villager trading GUI");
    }
}
