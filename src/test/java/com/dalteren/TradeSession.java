/*
 * Builds one trade for a test over the client singleton. The constructor empties every inventory
 * slot and clears the recorded packets, since both outlive earlier sessions. It then adds the
 * offers to the merchant, builds a class_1728 handler at the given level, installs it as
 * field_7512 and opens a class_492 titled "Trader". The helpers then draw the resulting screen
 * into a fresh class_332 and click at points relative to the panel corner.
 */
package com.dalteren;

import java.util.List;
import java.util.Optional;

import net.minecraft.class_1646;
import net.minecraft.class_1661;
import net.minecraft.class_1728;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_1914;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3850;
import net.minecraft.class_3988;
import net.minecraft.class_437;
import net.minecraft.class_492;
import net.minecraft.class_9306;

/** The game's part of a trade: the player's inventory, a merchant's trade screen opened and used. */
final class TradeSession {
    /**
     * X and Y are the corner of the 176 by 166 panel centred in the window; click and the tests
     * add panel offsets to them.
     */
    static final int X = (class_310.WIDTH - 176) / 2;
    static final int Y = (class_310.HEIGHT - 166) / 2;

    final class_310 client = class_310.method_1551();
    final class_1661 inventory = client.field_1724.method_31548();
    final class_1728 handler;
    final class_437 screen;

    TradeSession(class_3988 merchant, int level, class_1914... offers) {
        for (int i = 0; i < inventory.method_5439(); i++) {
            inventory.method_5447(i, class_1799.field_8037);
        }
        client.method_1562().sentPackets().clear();
        merchant.method_8264().addAll(List.of(offers));
        handler = new class_1728(1, inventory, merchant);
        handler.method_19257(level);
        handler.method_19253(true);
        handler.method_20700(true);
        // The handler must be in place before method_1507 opens the screen over it.
        client.field_1724.field_7512 = handler;
        client.method_1507(new class_492(handler, inventory, class_2561.method_43470("Trader")));
        // This is whatever screen the client holds after opening, which the tests expect to be
        // LegacyMerchantScreen while the classic GUI is on.
        screen = client.field_1755;
    }

    static class_1646 farmer(int experience) {
        class_1646 farmer = new class_1646(new class_3850(() -> "minecraft:farmer", 2));
        farmer.method_19271(experience);
        return farmer;
    }

    static class_1799 stack(String item, int count) {
        return new class_1799("minecraft:" + item, count);
    }

    static class_1914 offer(class_1799 wanted, class_1799 second, class_1799 result, boolean outOfStock, int experience) {
        // Out of stock is encoded as 1 use of a maximum of 1, in stock as 0 of 1, so each offer
        // can be traded once.
        return new class_1914(new class_9306(wanted), Optional.ofNullable(second).map(class_9306::new), result,
                outOfStock ? 1 : 0, 1, experience);
    }

    List<String> draw(int mouseX, int mouseY) {
        class_332 context = new class_332();
        screen.method_25394(context, mouseX, mouseY, 0);
        return context.drawn();
    }

    void click(int x, int y, boolean shift) {
        class_437.shiftDown = shift;
        // The extra pixel puts the click inside the slot or button rather than on its corner, and
        // shiftDown is cleared so later clicks are plain.
        screen.method_25402(X + x + 1, Y + y + 1, 0);
        class_437.shiftDown = false;
    }

    void shiftClick(int slotId) {
        class_1735 slot = handler.method_7611(slotId);
        click(slot.field_7873, slot.field_7872, true);
    }

    void next() {
        // 147,23 from the panel corner is the next-offer button.
        click(147, 23, false);
    }

    String slot(int slotId) {
        return handler.method_7611(slotId).method_7677().toString();
    }
}
