/*
 * Builds the Cloth Config settings screen for the shared ModConfig as one general category: the
 * classic-GUI toggle, two display toggles that depend on it, then the auto-fill toggle. Each
 * entry's save consumer only changes fields of the shared instance, and the saving runnable writes
 * it to disk. Reflection removes the built-in search entry after init. Reflection also wraps the
 * classic-GUI button's press handler, so that switching it off forces both dependent toggles to
 * true and locks them, while switching it on unlocks them.
 */
package com.dalteren.config;

import me.shedaniel.clothconfig2.api.ConfigBuilder;
import me.shedaniel.clothconfig2.api.ConfigEntryBuilder;

public class ClothConfigScreenFactory {

    /**
     * Uses reflection to set the internal boolean state of BooleanListEntry
     * and update its button label to match.
     */
    private static void setBooleanEntryValue(me.shedaniel.clothconfig2.gui.entries.BooleanListEntry entry,
            boolean value) {
        // The entry's value lives in the private AtomicBoolean field "bool", which getValue and
        // the save consumer read. The button label is then set to the yes/no text for the same
        // value. If the value is set but the button lookup fails, the state changes while the
        // label keeps its old text.
        try {
            java.lang.reflect.Field boolField = me.shedaniel.clothconfig2.gui.entries.BooleanListEntry.class
                    .getDeclaredField("bool");
            boolField.setAccessible(true);
            java.util.concurrent.atomic.AtomicBoolean bool = (java.util.concurrent.atomic.AtomicBoolean) boolField
                    .get(entry);
            bool.set(value);

            java.lang.reflect.Field buttonField = me.shedaniel.clothconfig2.gui.entries.BooleanListEntry.class
                    .getDeclaredField("buttonWidget");
            buttonField.setAccessible(true);
            net.minecraft.class_4185 button = (net.minecraft.class_4185) buttonField.get(entry);
            button.method_25355(entry.getYesNoText(value));
        } catch (Exception e) {
            com.dalteren.VillagerTradeGuiMod.LOGGER.error("Failed to set BooleanListEntry value", e);
        }
    }

    /**
     * Uses reflection to get the onPress handler from a ButtonWidget.
     */
    private static net.minecraft.class_4185.class_4241 getButtonOnPress(net.minecraft.class_4185 button) {
        // Reads the private field by its exact name "field_22767". If the field cannot be read,
        // the error is logged and null is returned.
        try {
            java.lang.reflect.Field onPressField = net.minecraft.class_4185.class.getDeclaredField("field_22767");
            onPressField.setAccessible(true);
            return (net.minecraft.class_4185.class_4241) onPressField.get(button);
        } catch (Exception e) {
            com.dalteren.VillagerTradeGuiMod.LOGGER.error("Failed to get ButtonWidget onPress", e);
            return null;
        }
    }

    /**
     * Uses reflection to set the onPress handler on a ButtonWidget.
     */
    private static void setButtonOnPress(net.minecraft.class_4185 button,
            net.minecraft.class_4185.class_4241 action) {
        try {
            // Must name the same field as getButtonOnPress, or the wrapped handler is never
            // installed.
            java.lang.reflect.Field onPressField = net.minecraft.class_4185.class.getDeclaredField("field_22767");
            onPressField.setAccessible(true);
            onPressField.set(button, action);
        } catch (Exception e) {
            com.dalteren.VillagerTradeGuiMod.LOGGER.error("Failed to set ButtonWidget onPress", e);
        }
    }

    public static net.minecraft.class_437 createScreen(net.minecraft.class_437 parent) {
        ConfigBuilder builder = ConfigBuilder.create()
                .setParentScreen(parent)
                .setTitle(net.minecraft.class_2561.method_43471("old_villager_trading_gui.config.title"));

        // Runs after the entries' save consumers have updated the shared instance, so one write
        // covers every changed value.
        builder.setSavingRunnable(() -> {
            com.dalteren.ModConfig.getInstance().save();

        });

        // getDeclaredField only sees fields declared on the screen's own runtime class, not on its
        // superclasses. The search entry is removed from the list's children and its field is
        // nulled. Any failure is silently ignored.
        builder.setAfterInitConsumer(screen -> {
            try {
                // Remove Cloth Config's built-in search entry
                java.lang.reflect.Field searchField = screen.getClass().getDeclaredField("searchFieldEntry");
                searchField.setAccessible(true);
                Object searchEntry = searchField.get(screen);
                if (searchEntry != null) {
                    java.lang.reflect.Field listWidgetField = screen.getClass().getField("listWidget");
                    Object listWidget = listWidgetField.get(screen);
                    java.util.List children = (java.util.List) listWidget.getClass().getMethod("children")
                            .invoke(listWidget);
                    children.remove(searchEntry);

                    searchField.set(screen, null);
                }
            } catch (Exception e) {
                // Leave the search entry in place if it can't be removed
            }
        });

        ConfigEntryBuilder entryBuilder = builder.entryBuilder();
        me.shedaniel.clothconfig2.api.ConfigCategory general = builder
                .getOrCreateCategory(
                        net.minecraft.class_2561.method_43471("old_villager_trading_gui.config.category.general"));

        // The same instance the saving runnable writes. Every save consumer below captures it.
        com.dalteren.ModConfig config = com.dalteren.ModConfig.getInstance();

        // Snapshot taken when the screen is built. It picks the initial values of the dependent
        // toggles and whether they start locked.
        boolean classicGuiEnabled = config.enableClassicGui;

        // Use arrays so lambdas can access the final references
        final me.shedaniel.clothconfig2.gui.entries.BooleanListEntry[] subEntries = new me.shedaniel.clothconfig2.gui.entries.BooleanListEntry[2];

        // Built here but added to the category last, so it appears below the dependent toggles.
        me.shedaniel.clothconfig2.gui.entries.BooleanListEntry enableAutoFillEntry = entryBuilder
                .startBooleanToggle(
                        net.minecraft.class_2561.method_43471("old_villager_trading_gui.config.enableAutoFill"),
                        config.enableAutoFill)
                .setDefaultValue(true)
                .setTooltip(net.minecraft.class_2561
                        .method_43471("old_villager_trading_gui.config.enableAutoFill.tooltip"))
                .setSaveConsumer(newValue -> config.enableAutoFill = newValue)
                .build();

        me.shedaniel.clothconfig2.gui.entries.BooleanListEntry enableEntry = entryBuilder
                .startBooleanToggle(
                        net.minecraft.class_2561.method_43471("old_villager_trading_gui.config.enableClassicGui"),
                        classicGuiEnabled)
                .setDefaultValue(true)
                .setTooltip(net.minecraft.class_2561
                        .method_43471("old_villager_trading_gui.config.enableClassicGui.tooltip"))
                .setSaveConsumer(newValue -> {
                    // Example: saving with classic GUI off and showVillagerLevel false leaves
                    // showVillagerLevel true.
                    config.enableClassicGui = newValue;
                    if (!newValue) {
                        config.showExperienceBar = true;
                        config.showVillagerLevel = true;
                    }
                })
                .build();

        // Takes the toggle's existing press handler and installs a wrapper that calls it first, so
        // getValue already reflects the new state when the dependent entries are updated.
        try {
            java.lang.reflect.Field buttonField = me.shedaniel.clothconfig2.gui.entries.BooleanListEntry.class
                    .getDeclaredField("buttonWidget");
            buttonField.setAccessible(true);
            net.minecraft.class_4185 enableButton = (net.minecraft.class_4185) buttonField.get(enableEntry);

            // Capture the existing onPress handler (toggle logic) so we can chain after it
            net.minecraft.class_4185.class_4241 originalOnPress = getButtonOnPress(enableButton);

            // Replace onPress: run original toggle first, then handle subcategory
            // enable/disable state
            setButtonOnPress(enableButton, btn -> {
                // Run original toggle logic
                originalOnPress.onPress(btn);

                // Read the NEW toggle value and update subcategory entries
                boolean enabled = enableEntry.getValue();
                // The slots are filled later in this method, after the wrapper exists, so each
                // slot is null-checked before use.
                if (!enabled) {
                    // Classic GUI OFF: force subcategory values to ON and make them non-editable
                    if (subEntries[0] != null) {
                        setBooleanEntryValue(subEntries[0], true);
                        // Example: with classic GUI on and the experience bar off, a press that
                        // turns classic GUI off shows the bar toggle as true and locks it. Turning
                        // classic GUI back on only unlocks it and does not restore false.
                        subEntries[0].setEditable(false);
                    }
                    if (subEntries[1] != null) {
                        setBooleanEntryValue(subEntries[1], true);
                        subEntries[1].setEditable(false);
                    }
                } else {
                    // Classic GUI ON: unlock subcategory so player can choose
                    if (subEntries[0] != null)
                        subEntries[0].setEditable(true);
                    if (subEntries[1] != null)
                        subEntries[1].setEditable(true);
                }
            });
        } catch (Exception e) {
            // If wrapping fails, the toggle still switches, but the dependent entries keep only
            // the lock state set when the screen was built.
            com.dalteren.VillagerTradeGuiMod.LOGGER.error("Failed to intercept Enable Classic GUI button", e);
        }

        // Entries are shown in the order they are added.
        general.addEntry(enableEntry);

        // Sub-entries for hierarchical setting

        // Corresponds to entry [0]
        subEntries[0] = entryBuilder
                .startBooleanToggle(
                        net.minecraft.class_2561.method_43471("old_villager_trading_gui.config.showExperienceBar"),
                        classicGuiEnabled ? config.showExperienceBar : true)
                .setDefaultValue(true)
                .setTooltip(net.minecraft.class_2561
                        .method_43471("old_villager_trading_gui.config.showExperienceBar.tooltip"))
                .setSaveConsumer(newValue -> config.showExperienceBar = newValue)
                .build();

        // Corresponds to entry [1]
        subEntries[1] = entryBuilder
                .startBooleanToggle(
                        net.minecraft.class_2561.method_43471("old_villager_trading_gui.config.showVillagerLevel"),
                        classicGuiEnabled ? config.showVillagerLevel : true)
                .setDefaultValue(true)
                .setTooltip(net.minecraft.class_2561
                        .method_43471("old_villager_trading_gui.config.showVillagerLevel.tooltip"))
                .setSaveConsumer(newValue -> config.showVillagerLevel = newValue)
                .build();

        // When classic GUI was off on opening, both entries were built showing true whatever was
        // stored. Locking them here matches what the press handler does when it switches classic
        // GUI off.
        if (!classicGuiEnabled) {
            subEntries[0].setEditable(false);
            subEntries[1].setEditable(false);
        }

        // Placed directly under the classic toggle because they depend on it.
        general.addEntry(subEntries[0]);
        general.addEntry(subEntries[1]);

        // Add Auto-fill entry last
        general.addEntry(enableAutoFillEntry);

        // The after-init consumer runs later, when this returned screen is initialized, not during
        // build.
        return builder.build();
    }
}
