// Stand-in for Minecraft's PlayerEntity (intermediary class_1657): its inventory and open handler.
package net.minecraft;

public class class_1657 {
    public class_1703 field_7512;
    private final class_1661 inventory = new class_1661();

    public class_1661 method_31548() {
        return inventory;
    }
}
