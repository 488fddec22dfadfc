// Stand-in for Minecraft's RegistryEntry (intermediary class_6880): only its id.
package net.minecraft;

public interface class_6880<T> {
    String method_55840();
}
