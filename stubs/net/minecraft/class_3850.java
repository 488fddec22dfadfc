// Stand-in for Minecraft's VillagerData (intermediary class_3850): profession, level, and the
// game's experience thresholds between levels.
package net.minecraft;

public record class_3850(class_6880<?> comp_3521, int comp_3522) {
    private static final int[] LEVEL_BASE_EXPERIENCE = {0, 10, 70, 150, 250};

    public static int method_19194(int level) {
        return method_19196(level) ? LEVEL_BASE_EXPERIENCE[level - 1] : 0;
    }

    public static int method_19195(int level) {
        return method_19196(level) ? LEVEL_BASE_EXPERIENCE[level] : 0;
    }

    public static boolean method_19196(int level) {
        return level >= 1 && level < 5;
    }
}
