package com.dalteren.compat;

/**
 * Hooks for compatibility fixes; both are currently no-ops.
 */
public class CompatibilityFixes {

    /**
     * Apply early fixes for known compatibility issues.
     */
    public static void applyEarlyFixes() {
        // No fixes needed - CompatibilityManager handles screen replacement decisions
    }

    /**
     * Apply the remaining compatibility fixes.
     */
    public static void applyAllFixes() {
        // No fixes needed - CompatibilityManager handles screen replacement decisions
    }
}
