// Stand-in for Minecraft's Merchant (intermediary class_1915).
package net.minecraft;

public interface class_1915 {
    class_1916 method_8264();

    void method_8258(class_1799 stack);

    int method_19269();
}
