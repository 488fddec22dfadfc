// Stand-in for Cloth Config's config screen: its list starts with the search entry, then the
// entries with their buttons laid out in rows; then the after-init consumer runs. Save hands each
// entry's value to its save consumer, runs the saving runnable and returns to the parent, as
// closing does without saving.
package me.shedaniel.clothconfig2.gui;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.function.Consumer;

import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.gui.entries.BooleanListEntry;
import net.minecraft.class_2561;
import net.minecraft.class_4185;
import net.minecraft.class_437;

public class ClothConfigScreen extends class_437 {
    public ListWidget listWidget;
    private Object searchFieldEntry;
    private final class_437 parent;
    private final Collection<ConfigCategory> categories;
    private final Runnable savingRunnable;
    private final Consumer<class_437> afterInitConsumer;

    public ClothConfigScreen(class_437 parent, class_2561 title, Collection<ConfigCategory> categories,
            Runnable savingRunnable, Consumer<class_437> afterInitConsumer) {
        super(title);
        this.parent = parent;
        this.categories = categories;
        this.savingRunnable = savingRunnable;
        this.afterInitConsumer = afterInitConsumer;
    }

    @Override
    protected void method_25426() {
        listWidget = new ListWidget();
        searchFieldEntry = new Object();
        listWidget.children().add(searchFieldEntry);
        int y = 40;
        for (ConfigCategory category : categories) {
            for (BooleanListEntry entry : category.getEntries()) {
                listWidget.children().add(entry);
                class_4185 button = entry.children().get(0);
                button.method_48229(field_22789 / 2 + 10, y);
                method_37063(button);
                y += 24;
            }
        }
        method_37063(new class_4185(field_22789 / 2 - 75, field_22790 - 26, 150, 20,
                class_2561.method_43471("text.cloth-config.save_and_done"), button -> save(), class_4185.field_40754) {
        });
        afterInitConsumer.accept(this);
    }

    private void save() {
        for (ConfigCategory category : categories) {
            category.getEntries().forEach(BooleanListEntry::save);
        }
        savingRunnable.run();
        method_25419();
    }

    @Override
    public void method_25419() {
        field_22787.method_1507(parent);
    }

    public static class ListWidget {
        private final List<Object> children = new ArrayList<>();

        public List<Object> children() {
            return children;
        }
    }
}
