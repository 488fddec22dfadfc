// Stand-in for Minecraft's Entity (intermediary class_1297): only its type.
package net.minecraft;

public abstract class class_1297 {
    private final class_1299<?> type;

    protected class_1297(class_1299<?> type) {
        this.type = type;
    }

    public class_1299<?> method_5864() {
        return type;
    }
}
