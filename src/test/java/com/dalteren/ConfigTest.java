/*
 * Tests the mod's config file and its Cloth Config screen. defaults() writes DEFAULTS to the file
 * before each test. reload() then clears ModConfig's static INSTANCE so that getInstance() builds
 * the config again, which the tests rely on to read the file anew. Screens open through a key-76
 * press and a tick over a plain parent, entries are read from the list widget, and buttons are
 * pressed one pixel inside their corner.
 */
package com.dalteren;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dalteren.mixin.SlotAccessor;
import com.terraformersmc.modmenu.api.ModMenuApi;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import me.shedaniel.clothconfig2.gui.ClothConfigScreen;
import me.shedaniel.clothconfig2.gui.entries.BooleanListEntry;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1735;
import net.minecraft.class_2561;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3675;
import net.minecraft.class_4185;
import net.minecraft.class_437;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ConfigTest {
    private static final class_310 CLIENT = class_310.method_1551();
    private static final Path FILE = FabricLoader.getInstance().getConfigDir().resolve("old_villager_trading_gui.json");
    /**
     * Tests compare the whole file text with this string, so key order, two-space indent and line
     * breaks must match what ModConfig writes.
     */
    private static final String DEFAULTS = "{\n  \"enableClassicGui\": true,\n  \"showExperienceBar\": true,\n"
            + "  \"showVillagerLevel\": true,\n  \"enableAutoFill\": true\n}";

    /**
     * An otherwise empty anonymous subclass gives a distinct parent, so assertSame can check that
     * closing returns to exactly this screen.
     */
    private final class_437 parent = new class_437(class_2561.method_43470("Parent")) {
    };

    @BeforeEach
    void defaults() throws Exception {
        Files.writeString(FILE, DEFAULTS);
        reload();
    }

    private static ModConfig reload() throws Exception {
        Field instance = ModConfig.class.getDeclaredField("INSTANCE");
        instance.setAccessible(true);
        // Setting the private static field to null by reflection drops the cached config, so the
        // next getInstance() cannot return one left by an earlier test.
        instance.set(null, null);
        return ModConfig.getInstance();
    }

    private ClothConfigScreen openWithKeyL() {
        CLIENT.method_1507(parent);
        class_304.method_1420(class_3675.class_307.field_1668.method_1447(76));
        CLIENT.method_1574();
        return assertInstanceOf(ClothConfigScreen.class, CLIENT.field_1755);
    }

    private static List<BooleanListEntry> entries(ClothConfigScreen screen) {
        // Every child is cast to BooleanListEntry, so this throws ClassCastException if a search
        // entry is still first in the list.
        return screen.listWidget.children().stream().map(BooleanListEntry.class::cast).toList();
    }

    private static void click(class_437 screen, class_4185 button) {
        screen.method_25402(button.method_46426() + 1, button.method_46427() + 1, 0);
    }

    private static void clickToggle(ClothConfigScreen screen, int entry) {
        // An entry's only child is its toggle button.
        click(screen, entries(screen).get(entry).children().get(0));
    }

    private static void save(ClothConfigScreen screen) {
        List<class_4185> children = screen.method_25396();
        // The save button is taken as the last child, since the screen adds it after every toggle.
        click(screen, children.get(children.size() - 1));
    }

    @Test
    void startAppliesTheMixinsAndCreatesTheConfigFile() throws Exception {
        // class_1735 implementing SlotAccessor shows the mixins were applied.
        assertTrue(SlotAccessor.class.isAssignableFrom(class_1735.class));
        Files.delete(FILE);
        reload();
        // After the file is deleted, loading again must rewrite it with exactly the defaults.
        assertEquals(DEFAULTS, Files.readString(FILE));
    }

    @Test
    void fileKeysItLacksKeepTheirDefaultsAndAnEmptyOrMalformedFileGivesDefaults() throws Exception {
        Files.writeString(FILE, "{\"enableAutoFill\": false}");
        ModConfig config = reload();
        assertFalse(config.enableAutoFill);
        assertTrue(config.enableClassicGui && config.showExperienceBar && config.showVillagerLevel);
        // An empty file, and below it a truncated JSON text, must both give all four defaults
        // rather than an error.
        Files.writeString(FILE, "");
        config = reload();
        assertTrue(config.enableClassicGui && config.showExperienceBar && config.showVillagerLevel
                && config.enableAutoFill);
        Files.writeString(FILE, "{\"enableAutoFill\": fals");
        config = reload();
        assertTrue(config.enableClassicGui && config.showExperienceBar && config.showVillagerLevel
                && config.enableAutoFill);
    }

    @Test
    void keyLAndModMenuOpenTheScreenOverTheirParentWithoutTheSearchEntry() {
        ClothConfigScreen screen = openWithKeyL();
        // The order here fixes the indices the other tests use: 0 classic GUI, 1 and 2 its
        // sub-options, 3 auto-fill.
        assertEquals(List.of("enableClassicGui", "showExperienceBar", "showVillagerLevel", "enableAutoFill"),
                entries(screen).stream().map(entry -> entry.getFieldName().getString()
                        .replace("old_villager_trading_gui.config.", "")).toList());
        screen.method_25419();
        assertSame(parent, CLIENT.field_1755);

        ModMenuApi modMenu = FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class).get(0);
        CLIENT.method_1507(modMenu.getModConfigScreenFactory().create(parent));
        CLIENT.field_1755.method_25419();
        assertSame(parent, CLIENT.field_1755);
    }

    @Test
    void classicGuiOffLocksTheSubOptionsOnAndOnUnlocksThem() {
        // The experience bar starts off, yet after classic GUI (entry 0) is turned off entries 1
        // and 2 must read true and not be editable.
        ModConfig.getInstance().showExperienceBar = false;
        ClothConfigScreen screen = openWithKeyL();
        List<BooleanListEntry> entries = entries(screen);
        clickToggle(screen, 0);
        assertFalse(entries.get(0).getValue());
        for (BooleanListEntry sub : entries.subList(1, 3)) {
            assertTrue(sub.getValue() && !sub.isEditable());
        }
        clickToggle(screen, 1);
        assertTrue(entries.get(1).getValue(), "a locked toggle does not change");
        // Turning classic GUI back on unlocks entry 1, so the next click flips it from the locked
        // true to false.
        clickToggle(screen, 0);
        clickToggle(screen, 1);
        assertFalse(entries.get(1).getValue(), "unlocked again");
    }

    @Test
    void saveWritesEachToggleAndTheLockedSubOptionsAsOn() throws Exception {
        // Trace: entry 3 (auto-fill) and entry 0 (classic GUI) are turned off, so the saved file
        // has those two false. Villager level was false but is locked on, so it is written as
        // true.
        ModConfig.getInstance().showVillagerLevel = false;
        ClothConfigScreen screen = openWithKeyL();
        clickToggle(screen, 3);
        clickToggle(screen, 0);
        save(screen);
        assertSame(parent, CLIENT.field_1755);
        assertEquals(DEFAULTS.replace("Gui\": true", "Gui\": false").replace("AutoFill\": true", "AutoFill\": false"),
                Files.readString(FILE));
    }

    @Test
    void openingWithClassicGuiOffStartsTheSubOptionsLockedOn() {
        // Both the classic GUI and one sub-option are off before opening, yet entries 1 and 2 must
        // start true and locked.
        ModConfig.getInstance().enableClassicGui = false;
        ModConfig.getInstance().showExperienceBar = false;
        for (BooleanListEntry sub : entries(openWithKeyL()).subList(1, 3)) {
            assertTrue(sub.getValue() && !sub.isEditable());
        }
    }
}
