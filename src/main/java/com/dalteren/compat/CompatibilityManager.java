package com.dalteren.compat;

import com.dalteren.ModConfig;

/**
 * CompatibilityManager - Simplified compatibility manager for 1.13.2-style GUI
 * Checks the configuration to determine if screen replacement should happen
 */
public class CompatibilityManager {

    /**
     * Created lazily by the synchronized getInstance(); it holds no state, so each decision reads
     * the config live.
     */
    private static CompatibilityManager instance;

    private CompatibilityManager() {
    }

    /**
     * Get the singleton instance of CompatibilityManager
     */
    public static synchronized CompatibilityManager getInstance() {
        if (instance == null) {
            instance = new CompatibilityManager();
        }
        return instance;
    }

    /**
     * Check if we should apply the 1.13.2-style screen replacement
     */
    public boolean shouldUse1132Style() {
        // Just check config
        return ModConfig.getInstance().enableClassicGui;
    }

    /**
     * Check if a specific mixin should be applied - always returns true
     */
    public boolean shouldApplyMixin(String mixinClassName) {
        // The class name is ignored: every mixin is accepted.
        return true;
    }
}
