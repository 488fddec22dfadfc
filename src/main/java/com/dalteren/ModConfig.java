/*
 * Keeps the mod's four boolean settings in one lazily created shared instance backed by a
 * pretty-printed JSON file in the loader's config directory. getInstance calls init on first use.
 * init reads the file, or writes defaults when the file is missing, unreadable or unparseable.
 * Callers change the public fields directly and then call save to write them back.
 */
package com.dalteren;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

/**
 * General mod configuration system that persists to
 * config/old_villager_trading_gui.json.
 */
public class ModConfig {
    /**
     * Stays null until init runs. getInstance checks it without the lock, but init checks again
     * under the class lock, so a second caller returns without reading the file again.
     */
    private static ModConfig INSTANCE;
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    /**
     * Field names are the JSON keys. Gson builds the object through the no-argument constructor,
     * so a key missing from the file keeps its initializer value of true.
     */
    public boolean enableClassicGui = true;
    public boolean showExperienceBar = true;
    public boolean showVillagerLevel = true;
    public boolean enableAutoFill = true;

    private ModConfig() {
    }

    public static ModConfig getInstance() {
        if (INSTANCE == null) {
            init();
        }
        return INSTANCE;
    }

    public static synchronized void init() {

        if (INSTANCE != null) {
            VillagerTradeGuiMod.LOGGER.debug("Configuration already initialized - skipping re-initialization");
            return;
        }

        // Must resolve to the same file as save.
        Path configPath = FabricLoader.getInstance().getConfigDir().resolve("old_villager_trading_gui.json");
        if (Files.exists(configPath)) {
            try {
                String json = Files.readString(configPath);
                INSTANCE = GSON.fromJson(json, ModConfig.class);
                if (INSTANCE == null) {
                    // An empty file yields no object
                    INSTANCE = new ModConfig();
                }
                VillagerTradeGuiMod.LOGGER.debug("Configuration loaded from {}", configPath);
            } catch (IOException | JsonParseException e) {
                VillagerTradeGuiMod.LOGGER.error("Failed to read config file, using defaults", e);
                // A file that cannot be read or parsed is overwritten with defaults.
                INSTANCE = new ModConfig();
                INSTANCE.save();
            }
        } else {
            INSTANCE = new ModConfig();
            INSTANCE.save();
            VillagerTradeGuiMod.LOGGER.debug("Configuration created with defaults at {}", configPath);
        }
    }

    /**
     * Creates the config directory if it is absent. A write failure is only logged, so callers
     * cannot tell whether the file changed.
     */
    public void save() {
        Path configPath = FabricLoader.getInstance().getConfigDir().resolve("old_villager_trading_gui.json");
        try {
            Files.createDirectories(configPath.getParent());
            Files.writeString(configPath, GSON.toJson(this));
            VillagerTradeGuiMod.LOGGER.debug("Configuration saved to {}", configPath);
        } catch (IOException e) {
            VillagerTradeGuiMod.LOGGER.error("Failed to save config file", e);
        }
    }
}
