package com.dalteren;

import com.dalteren.compat.CompatibilityFixes;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Main entrypoint of the Villager Trade GUI Mod; holds the mod's logger.
 */
public class VillagerTradeGuiMod implements ModInitializer {
    public static final Logger LOGGER = LoggerFactory.getLogger("old_villager_trading_gui");

    @Override
    public void onInitialize() {
        LOGGER.info("Initializing Villager Trade GUI Mod");
        CompatibilityFixes.applyAllFixes();
    }
}
