package com.dalteren;

import com.dalteren.event.ScreenEventHandler;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;

/**
 * Client-side initialization for Villager Trade GUI Mod
 * Sets up event handlers for screen replacement on the client
 */
public class DalteRenClient implements ClientModInitializer {
    /**
     * Assigned during client initialization, before the tick callback that reads it is registered.
     */
    private static net.minecraft.class_304 openConfigKey;

    @Override
    public void onInitializeClient() {
        VillagerTradeGuiMod.LOGGER.debug("Initializing Villager Trade GUI Mod client-side components");

        // Initialize configuration first
        ModConfig.init();

        // Register screen replacement handler
        ScreenEventHandler.register();

        // Register the open-config keybinding (GLFW key code 76, the L key)
        openConfigKey = KeyBindingHelper.registerKeyBinding(new net.minecraft.class_304(
                "key.villagertrade.open_config",
                net.minecraft.class_3675.class_307.field_1668,
                76,
                "key.categories.villagertrade"));

        // Checked at the end of every client tick; client.field_1755 is passed as the parent
        // screen of the config screen.
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            if (openConfigKey.method_1436()) {
                client.method_1507(
                        com.dalteren.config.ClothConfigScreenFactory.createScreen(client.field_1755));
            }
        });

        // The config is loaded before the screen handler is registered, so the first trade screen
        // already sees the saved settings.
        VillagerTradeGuiMod.LOGGER.debug("Client-side initialization completed successfully");
    }
}
