// Stand-in for Minecraft's EntityType (intermediary class_1299): the two merchant types.
package net.minecraft;

public final class class_1299<T extends class_1297> {
    public static final class_1299<class_1646> field_6077 = new class_1299<>("minecraft:villager");
    public static final class_1299<class_3988> field_17713 = new class_1299<>("minecraft:wandering_trader");

    private final String id;

    private class_1299(String id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return id;
    }
}
