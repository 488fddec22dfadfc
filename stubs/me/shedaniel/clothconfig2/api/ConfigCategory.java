// Stand-in for Cloth Config's ConfigCategory: its entries, in the order they are added.
package me.shedaniel.clothconfig2.api;

import java.util.ArrayList;
import java.util.List;

import me.shedaniel.clothconfig2.gui.entries.BooleanListEntry;

public class ConfigCategory {
    private final List<BooleanListEntry> entries = new ArrayList<>();

    public ConfigCategory addEntry(BooleanListEntry entry) {
        entries.add(entry);
        return this;
    }

    public List<BooleanListEntry> getEntries() {
        return entries;
    }
}
