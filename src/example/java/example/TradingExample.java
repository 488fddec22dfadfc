/*
 * Runs one scripted trade against the client singleton from class_310.method_1551() and prints the
 * state after each step. It builds a farmer with three class_1914 offers and puts emeralds and
 * wheat into inventory indices 9 and 10. It then installs a class_1728 handler as field_7512 and
 * opens a class_492 over it, and drives whatever screen the client then holds by drawing and
 * clicking, using the static class_437.shiftDown flag for shift-clicks. Last it presses key 76 and
 * ticks, then prints the config file's path and text.
 */
package example;

import java.nio.file.Files;
import java.util.Optional;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1646;
import net.minecraft.class_1661;
import net.minecraft.class_1728;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_1914;
import net.minecraft.class_2561;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3675;
import net.minecraft.class_3850;
import net.minecraft.class_437;
import net.minecraft.class_492;
import net.minecraft.class_9306;

/**
 * One short session, doing the game's part: a farmer's trades are opened, drawn, paged, and wheat
 * is shift-clicked in; then key L opens the config screen.
 */
public final class TradingExample {
    public static void main(String[] args) throws Exception {
        class_310 client = class_310.method_1551();

        class_1646 farmer = new class_1646(new class_3850(() -> "minecraft:farmer", 2));
        farmer.method_19271(40);
        // The offer arguments are wanted item and count, result and count, uses, max uses and
        // experience; the third offer has used 12 of its 12 uses.
        farmer.method_8264().add(offer("minecraft:emerald", 1, "minecraft:bread", 6, 0, 16, 5));
        farmer.method_8264().add(offer("minecraft:wheat", 20, "minecraft:emerald", 1, 0, 16, 2));
        farmer.method_8264().add(offer("minecraft:emerald", 1, "minecraft:pumpkin_pie", 4, 12, 12, 10));

        class_1661 inventory = client.field_1724.method_31548();
        inventory.method_5447(9, new class_1799("minecraft:emerald", 5));
        inventory.method_5447(10, new class_1799("minecraft:wheat", 32));

        class_1728 handler = new class_1728(1, inventory, farmer);
        handler.method_19257(2);
        handler.method_19253(true);
        handler.method_20700(true);
        client.field_1724.field_7512 = handler;
        // The handler is set as field_7512 before method_1507, so the screen opens over the
        // handler the session uses.
        client.method_1507(new class_492(handler, inventory, class_2561.method_43471("entity.minecraft.villager.farmer")));
        class_437 screen = client.field_1755;
        System.out.println("== open screen: " + screen.getClass().getSimpleName());

        class_332 context = new class_332();
        screen.method_25394(context, 0, 0, 0);
        System.out.println("== drawn:");
        context.drawn().forEach(line -> System.out.println("   " + line));

        // This centres the 176 by 166 panel in the window: for a width of 320, x is (320 - 176) /
        // 2 = 72.
        int x = (class_310.WIDTH - 176) / 2;
        int y = (class_310.HEIGHT - 166) / 2;
        // The point 148,24 from the panel corner is the one TradeSession.next clicks, which pages
        // to the next offer and records a sent packet.
        screen.method_25402(x + 148, y + 24, 0);
        System.out.println("== next pressed: sent " + client.method_1562().sentPackets() + ", " + slots(handler));

        // shiftDown is static and shared by every later click, so it is cleared again after the
        // second click.
        class_437.shiftDown = true;
        class_1735 input = handler.method_7611(0);
        screen.method_25402(x + input.field_7873, y + input.field_7872, 0);
        System.out.println("== wheat shift-clicked out of the input: " + slots(handler));
        // This picks the first handler slot backed by the player inventory whose stack method_7984
        // matches against one wheat; if none matches, orElseThrow ends the run.
        class_1735 wheat = handler.field_7761.stream().filter(slot -> slot.field_7871 == inventory
                && class_1799.method_7984(slot.method_7677(), new class_1799("minecraft:wheat", 1))).findFirst().orElseThrow();
        screen.method_25402(x + wheat.field_7873, y + wheat.field_7872, 0);
        class_437.shiftDown = false;
        System.out.println("== wheat shift-clicked from the inventory: " + slots(handler));

        // The key is only handled on the next tick (method_1574), so the printed screen reflects
        // both calls.
        class_304.method_1420(class_3675.class_307.field_1668.method_1447(76));
        client.method_1574();
        System.out.println("== key L, then a tick: open screen " + client.field_1755.getClass().getSimpleName());

        System.out.println("== " + FabricLoader.getInstance().getConfigDir().resolve("old_villager_trading_gui.json"));
        System.out.println(Files.readString(FabricLoader.getInstance().getConfigDir()
                .resolve("old_villager_trading_gui.json")));
    }

    /**
     * There is never a second wanted item here: the optional second input is always empty.
     */
    private static class_1914 offer(String wanted, int count, String result, int resultCount, int uses, int maxUses,
            int experience) {
        return new class_1914(new class_9306(new class_1799(wanted, count)), Optional.empty(),
                new class_1799(result, resultCount), uses, maxUses, experience);
    }

    /**
     * Slots 0 and 1 are the two inputs and slot 2 is the output, printed through the stacks'
     * toString.
     */
    private static String slots(class_1728 handler) {
        return "inputs " + handler.method_7611(0).method_7677() + " and " + handler.method_7611(1).method_7677()
                + ", output " + handler.method_7611(2).method_7677();
    }
}
