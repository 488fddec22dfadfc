// Stand-in for Minecraft's MinecraftClient (intermediary class_310): one client, in a world with a
// player, whose first creation starts the mods. Setting a screen initialises it at a fixed window
// size and fires Fabric's AFTER_INIT; a tick fires END_CLIENT_TICK.
package net.minecraft;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.fabricmc.loader.api.FabricLoader;

public class class_310 {
    public static final int WIDTH = 320;
    public static final int HEIGHT = 240;
    private static class_310 instance;

    public class_437 field_1755;
    public final class_746 field_1724 = new class_746();
    public final class_636 field_1761 = new class_636();
    public final class_327 field_1772 = new class_327();
    private final class_634 networkHandler = new class_634();

    public static synchronized class_310 method_1551() {
        if (instance == null) {
            instance = new class_310();
            FabricLoader.getInstance().invokeEntrypoints();
        }
        return instance;
    }

    public class_634 method_1562() {
        return networkHandler;
    }

    public void method_1507(class_437 screen) {
        this.field_1755 = screen;
        if (screen != null) {
            screen.method_25423(this, WIDTH, HEIGHT);
            ScreenEvents.AFTER_INIT.invoker().afterInit(this, screen, WIDTH, HEIGHT);
        }
    }

    public void method_1574() {
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
    }
}
