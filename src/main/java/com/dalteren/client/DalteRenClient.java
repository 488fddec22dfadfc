/*
 * Declares the key that opens the config screen, bound to L by default, and wires two mod-bus
 * listeners: client setup loads ModConfig, and key mapping registration registers that key. init
 * must be called before those events fire, or neither listener is attached.
 */
package com.dalteren.client;

import com.mojang.blaze3d.platform.InputConstants;
import com.dalteren.ModConfig;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.eventbus.api.bus.BusGroup;
import net.minecraftforge.eventbus.api.bus.EventBus;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

public class DalteRenClient {

    /**
     * ClientEventHandler polls this same mapping on every key input event.
     */
    public static final KeyMapping OPEN_CONFIG_KEY = new KeyMapping(
            "key.villagertrade.open_config",
            InputConstants.KEY_L,
            "key.categories.villagertrade"
    );

    public static void init(FMLJavaModLoadingContext context) {
        BusGroup modBusGroup = context.getModBusGroup();

        EventBus<FMLClientSetupEvent> clientSetupBus = EventBus.create(modBusGroup, FMLClientSetupEvent.class);
        clientSetupBus.addListener(event -> ModConfig.init());

        EventBus<RegisterKeyMappingsEvent> keyMappingBus = EventBus.create(modBusGroup, RegisterKeyMappingsEvent.class);
        keyMappingBus.addListener(event -> event.register(OPEN_CONFIG_KEY));
    }
}
