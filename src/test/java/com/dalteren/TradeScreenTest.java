/*
 * Tests the trade screen the mod puts in place of class_492, each case through a fresh
 * TradeSession. The cases cover the swap itself, paging with its sent packets, output matching,
 * shift-click routing into the inputs, slot layout, drawing, title, experience bar and auto-fill.
 * Drawing is checked against the text lines the stub class_332 records, such as "item 5 wheat at
 * x,y". defaults() turns all four flags on before each test, because config is the shared
 * singleton and several tests change it.
 */
package com.dalteren;

import static com.dalteren.TradeSession.X;
import static com.dalteren.TradeSession.Y;
import static com.dalteren.TradeSession.farmer;
import static com.dalteren.TradeSession.offer;
import static com.dalteren.TradeSession.stack;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dalteren.screen.LegacyMerchantScreen;

import java.util.List;

import net.minecraft.class_1299;
import net.minecraft.class_1735;
import net.minecraft.class_1914;
import net.minecraft.class_2863;
import net.minecraft.class_3988;
import net.minecraft.class_492;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class TradeScreenTest {
    /**
     * Prefix of the recorded line for the classic panel texture; the arrow tests match a region of
     * it.
     */
    private static final String PANEL = "texture old_villager_trading_gui:textures/gui/container/villager_1132.png";
    private static final String BAR = "sprite minecraft:container/villager/experience_bar_";

    private final ModConfig config = ModConfig.getInstance();

    @BeforeEach
    void defaults() {
        config.enableClassicGui = true;
        config.showExperienceBar = true;
        config.showVillagerLevel = true;
        config.enableAutoFill = true;
    }

    /**
     * Index 0 trades 20 wheat for an emerald, index 1 an emerald for 6 bread, and index 2 is
     * pumpkin pie marked out of stock.
     */
    private static class_1914[] threeOffers() {
        return new class_1914[] {
                offer(stack("wheat", 20), null, stack("emerald", 1), false, 2),
                offer(stack("emerald", 1), null, stack("bread", 6), false, 5),
                offer(stack("emerald", 1), null, stack("pumpkin_pie", 4), true, 10)};
    }

    @Test
    void merchantScreenIsReplacedOnlyWhileClassicGuiIsOn() {
        assertInstanceOf(LegacyMerchantScreen.class, new TradeSession(farmer(0), 2, threeOffers()).screen);
        config.enableClassicGui = false;
        assertInstanceOf(class_492.class, new TradeSession(farmer(0), 2, threeOffers()).screen);
    }

    @Test
    void pagingSelectsTheOfferAndSendsItsIndexUntilTheEnds() {
        TradeSession trade = new TradeSession(farmer(0), 2, threeOffers());
        trade.inventory.method_5447(9, stack("emerald", 5));
        trade.draw(0, 0);
        assertFalse(trade.screen.method_25396().get(1).field_22763, "previous on the first offer");
        trade.next();
        assertEquals("6 bread", trade.slot(2));
        trade.next();
        trade.draw(0, 0);
        assertFalse(trade.screen.method_25396().get(0).field_22763, "next on the last offer");
        trade.next();
        assertEquals(List.of(1, 2), trade.client.method_1562().sentPackets().stream()
                .map(packet -> ((class_2863) packet).method_12431()).toList());
        assertEquals("empty", trade.slot(2), "the last offer is out of stock");
    }

    @Test
    void outputHoldsTheResultOnlyWhileInputsMatchTheSelectedOffer() {
        TradeSession trade = new TradeSession(farmer(0), 2, threeOffers());
        trade.handler.method_7611(0).method_7673(stack("wheat", 20));
        assertEquals("1 emerald", trade.slot(2));
        trade.handler.method_7611(0).method_7673(stack("wheat", 19));
        assertEquals("empty", trade.slot(2), "too few");
        trade.handler.method_7611(0).method_7673(stack("emerald", 1));
        assertEquals("empty", trade.slot(2), "the inputs match another offer than the selected one");
    }

    @Test
    void shiftClickPutsTheStackIntoTheSelectedOffersInputs() {
        // Slot id 3 shows inventory index 9, so ids 3, 4, 5 and 6 below are indices 9, 10, 11 and
        // 12.
        TradeSession trade = new TradeSession(farmer(0), 2,
                offer(stack("emerald", 10), stack("book", 1), stack("enchanted_book", 1), false, 5),
                offer(stack("emerald", 5), stack("emerald", 5), stack("bell", 1), false, 5));
        trade.inventory.method_5447(9, stack("emerald", 10));
        trade.inventory.method_5447(10, stack("book", 3));
        trade.inventory.method_5447(11, stack("dirt", 7));
        trade.shiftClick(4);
        assertEquals("3 book", trade.slot(1), "the second wanted item goes to slot 1");
        trade.shiftClick(3);
        assertEquals("10 emerald", trade.slot(0));
        assertEquals("1 enchanted_book", trade.slot(2));
        // Dirt matches neither wanted item, so it ends in inventory index 0 instead of an input.
        trade.shiftClick(5);
        assertEquals("7 dirt", trade.inventory.method_5438(0).toString(), "a stack no offer wants goes the vanilla way");

        trade.next();
        // Trace: slot 0 holds 60 and slot 1 holds 62, so shift-clicking 10 emeralds tops slot 0 up
        // by 4 to 64 and leaves 6 in place. A second click finds slot 0 full, adds 2 to slot 1 and
        // leaves 4.
        trade.handler.method_7611(0).method_7673(stack("emerald", 60));
        trade.handler.method_7611(1).method_7673(stack("emerald", 62));
        trade.inventory.method_5447(12, stack("emerald", 10));
        trade.shiftClick(6);
        assertEquals("64 emerald", trade.slot(0));
        assertEquals("6 emerald", trade.inventory.method_5438(12).toString(), "the remainder goes back to its slot");
        trade.shiftClick(6);
        assertEquals("64 emerald", trade.slot(1), "slot 0 cannot take it, so slot 1 does");
        assertEquals("4 emerald", trade.inventory.method_5438(12).toString());
    }

    @Test
    void slotsTakeTheLegacyLayout() {
        TradeSession trade = new TradeSession(farmer(0), 2, threeOffers());
        // Each triple is slot id, x, y. Main inventory rows of 9 start at 8,84 and step 18, so id
        // 14, the twelfth, sits in row 1, column 2 at 8 + 36 = 44, 84 + 18 = 102. The hotbar (ids
        // 30 to 38) is at y 142.
        int[][] expected = {{0, 36, 53}, {1, 62, 53}, {2, 120, 53}, {3, 8, 84}, {14, 44, 102}, {29, 152, 120},
                {30, 8, 142}, {38, 152, 142}};
        for (int[] slot : expected) {
            class_1735 actual = trade.handler.method_7611(slot[0]);
            assertEquals(slot[1] + "," + slot[2], actual.field_7873 + "," + actual.field_7872, "slot " + slot[0]);
        }
    }

    @Test
    void drawsThePanelTheOfferItsTooltipsAndTheOutOfStockArrows() {
        TradeSession trade = new TradeSession(farmer(0), 2, threeOffers());
        trade.handler.method_7611(0).method_7673(stack("wheat", 5));
        // The mouse at X+37, Y+25 lies over the offer's first wanted item drawn at X+36, Y+24, so
        // exactly one tooltip, for 20 wheat, is drawn.
        List<String> drawn = trade.draw(X + 37, Y + 25);
        assertTrue(drawn.contains("item 5 wheat at " + (X + 36) + "," + (Y + 53)), "the slot sits below the offer");
        assertEquals(1, drawn.stream().filter(line -> line.startsWith("tooltip")).count());
        assertTrue(drawn.contains(PANEL + " region 0,0 176x166 at " + X + "," + Y));
        assertTrue(drawn.contains("item 20 wheat at " + (X + 36) + "," + (Y + 24)));
        assertTrue(drawn.contains("item 1 emerald at " + (X + 120) + "," + (Y + 24)));
        assertTrue(drawn.contains("tooltip 20 wheat at " + (X + 37) + "," + (Y + 25)));
        assertTrue(drawn.contains("text 'entity.minecraft.villager.farmer - merchant.level.2' at -65,6"));
        // No offer shown so far is out of stock, so the 212,0 arrow region must not appear.
        assertFalse(drawn.stream().anyMatch(line -> line.contains("region 212,0")));

        trade.next();
        trade.next();
        // Two nexts select the out-of-stock pie. Its 28x21 region is drawn at Y+21 and Y+51, and
        // the mouse at X+90, Y+55 lies in the lower one, giving the merchant.deprecated tooltip.
        drawn = trade.draw(X + 90, Y + 55);
        assertTrue(drawn.contains(PANEL + " region 212,0 28x21 at " + (X + 83) + "," + (Y + 21)));
        assertTrue(drawn.contains(PANEL + " region 212,0 28x21 at " + (X + 83) + "," + (Y + 51)));
        assertTrue(drawn.contains("tooltip 'merchant.deprecated' at " + (X + 90) + "," + (Y + 55)));
    }

    @Test
    void titleIsPlainWhenLevelIsHiddenOrForWanderingTraders() {
        // The plain title is drawn at 70,6 both when the level is hidden and for a class_3988
        // merchant even with the level shown.
        config.showVillagerLevel = false;
        assertTrue(new TradeSession(farmer(0), 2, threeOffers()).draw(0, 0).contains("text 'Trader' at 70,6"));
        config.showVillagerLevel = true;
        class_3988 wanderer = new class_3988(class_1299.field_17713);
        assertTrue(new TradeSession(wanderer, 2, threeOffers()).draw(0, 0).contains("text 'Trader' at 70,6"));
    }

    @Test
    void experienceBarFillsFromTheLevelBoundsAndShowsTheReward() {
        // A farmer with 40 experience at level 2, with the inputs filled for an offer worth 20:
        // the bar fills 51 of 102 pixels, and the reward segment, 34 wide, starts right after it
        // at barX + 51.
        TradeSession trade = new TradeSession(farmer(40), 2, offer(stack("wheat", 20), null, stack("emerald", 1), false, 20));
        trade.handler.method_7611(0).method_7673(stack("wheat", 20));
        int barX = X + 37;
        int barY = Y + 16;
        assertEquals(List.of(
                BAR + "background 102x5 at " + barX + "," + barY,
                BAR + "current region 0,0 51x5 at " + barX + "," + barY,
                BAR + "result region 51,0 34x5 at " + (barX + 51) + "," + barY), bar(trade));
    }

    @Test
    void noExperienceBarAtLevelFiveForWanderingTradersOrWhenHidden() {
        // Level 5, a class_3988 merchant, and the bar turned off must each draw no bar lines.
        assertEquals(List.of(), bar(new TradeSession(farmer(300), 5, threeOffers())));
        assertEquals(List.of(), bar(new TradeSession(new class_3988(class_1299.field_17713), 2, threeOffers())));
        config.showExperienceBar = false;
        assertEquals(List.of(), bar(new TradeSession(farmer(40), 2, threeOffers())));
    }

    private static List<String> bar(TradeSession trade) {
        return trade.draw(0, 0).stream().filter(line -> line.startsWith(BAR)).toList();
    }

    @Test
    void selectingAnOfferFillsTheInputsOnlyWhileAutoFillIsOn() {
        TradeSession trade = new TradeSession(farmer(0), 2, threeOffers());
        trade.inventory.method_5447(9, stack("emerald", 5));
        trade.next();
        assertEquals("5 emerald", trade.slot(0));
        config.enableAutoFill = false;
        trade = new TradeSession(farmer(0), 2, threeOffers());
        trade.inventory.method_5447(9, stack("emerald", 5));
        trade.next();
        assertEquals("empty", trade.slot(0));
        assertEquals("5 emerald", trade.inventory.method_5438(9).toString());
    }
}
