// Stand-in for Cloth Config's BooleanListEntry: a toggle whose button flips its value and shows
// it, clickable only while the entry is editable; saving hands the value to the save consumer.
package me.shedaniel.clothconfig2.gui.entries;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Consumer;

import net.minecraft.class_2561;
import net.minecraft.class_4185;

public class BooleanListEntry {
    private final class_2561 fieldName;
    private final AtomicBoolean bool;
    private final class_4185 buttonWidget;
    private final Consumer<Boolean> saveConsumer;
    private boolean editable = true;

    public BooleanListEntry(class_2561 fieldName, boolean value, Consumer<Boolean> saveConsumer) {
        this.fieldName = fieldName;
        this.bool = new AtomicBoolean(value);
        this.saveConsumer = saveConsumer;
        this.buttonWidget = new class_4185(0, 0, 150, 20, getYesNoText(value), button -> {
            bool.set(!bool.get());
            button.method_25355(getYesNoText(bool.get()));
        }, class_4185.field_40754) {
        };
    }

    public class_2561 getFieldName() {
        return fieldName;
    }

    public Boolean getValue() {
        return bool.get();
    }

    public class_2561 getYesNoText(boolean value) {
        return class_2561.method_43471("text.cloth-config.boolean.value." + value);
    }

    public boolean isEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
        buttonWidget.field_22763 = editable;
    }

    public List<class_4185> children() {
        return List.of(buttonWidget);
    }

    /**
     * This stub calls the save consumer unconditionally, so a null consumer throws here; Cloth
     * Config skips saving when the consumer is null.
     */
    public void save() {
        saveConsumer.accept(getValue());
    }
}
