// Stand-in for Minecraft's ItemStack (intermediary class_1799): an item id and a count, at most 64
// to a stack.
package net.minecraft;

public final class class_1799 {
    public static final class_1799 field_8037 = new class_1799("minecraft:air", 0);

    private final String item;
    private int count;

    public class_1799(String item, int count) {
        this.item = item;
        this.count = count;
    }

    public boolean method_7960() {
        return this == field_8037 || count <= 0 || item.equals("minecraft:air");
    }

    public int method_7947() {
        return count;
    }

    public void method_7939(int count) {
        this.count = count;
    }

    public int method_7914() {
        // Always 64 here; in the game it depends on the item, such as 1 or 16.
        return 64;
    }

    public class_1799 method_7972() {
        return method_7960() ? field_8037 : new class_1799(item, count);
    }

    public static boolean method_7984(class_1799 left, class_1799 right) {
        return left.item.equals(right.item);
    }

    @Override
    public String toString() {
        return method_7960() ? "empty" : count + " " + item.substring(item.indexOf(':') + 1);
    }
}
