// Stand-in for Minecraft's ScreenHandler (intermediary class_1703): slots, the cursor stack, and
// plain clicks: a click takes a stack, places it, merges it into a stack of the same item, or
// swaps the two; a shift-click moves the stack through the handler's quick move.
package net.minecraft;

public abstract class class_1703 {
    public final class_2371<class_1735> field_7761 = class_2371.method_10211();
    public final int field_7763;
    private class_1799 cursorStack = class_1799.field_8037;

    protected class_1703(int syncId) {
        this.field_7763 = syncId;
    }

    protected class_1735 method_7621(class_1735 slot) {
        slot.field_7874 = field_7761.size();
        field_7761.add(slot);
        return slot;
    }

    public class_1735 method_7611(int index) {
        return field_7761.get(index);
    }

    public class_1799 method_34255() {
        return cursorStack;
    }

    public abstract class_1799 method_7601(class_1657 player, int slot);

    /**
     * button is ignored, so every plain click acts as a left click, where the game's right click
     * takes half a stack or places one item.
     */
    public void method_7593(int slotIndex, int button, class_1713 actionType, class_1657 player) {
        if (slotIndex < 0 || slotIndex >= field_7761.size()) {
            return;
        }
        if (actionType == class_1713.field_7794) {
            // Quick move runs once here; the game repeats it while the slot still holds the same
            // item.
            method_7601(player, slotIndex);
            return;
        }
        class_1735 slot = field_7761.get(slotIndex);
        class_1799 inSlot = slot.method_7677();
        if (cursorStack.method_7960()) {
            cursorStack = inSlot;
            slot.method_7673(class_1799.field_8037);
        } else if (slot.method_7680(cursorStack)) {
            if (!inSlot.method_7960() && class_1799.method_7984(inSlot, cursorStack)) {
                int moved = Math.min(cursorStack.method_7947(), inSlot.method_7914() - inSlot.method_7947());
                inSlot.method_7939(inSlot.method_7947() + moved);
                cursorStack.method_7939(cursorStack.method_7947() - moved);
                slot.method_7673(inSlot);
                if (cursorStack.method_7960()) {
                    cursorStack = class_1799.field_8037;
                }
            } else {
                slot.method_7673(cursorStack);
                cursorStack = inSlot;
            }
        }
    }

    /** Merges the stack into the slots from start to end (exclusive), then fills empty ones. */
    protected boolean method_7616(class_1799 stack, int start, int end, boolean fromLast) {
        boolean moved = false;
        for (int pass = 0; pass < 2 && !stack.method_7960(); pass++) {
            for (int i = start; i < end && !stack.method_7960(); i++) {
                class_1735 slot = field_7761.get(fromLast ? end - 1 - (i - start) : i);
                class_1799 target = slot.method_7677();
                if (pass == 0 && !target.method_7960() && class_1799.method_7984(target, stack)) {
                    int n = Math.min(stack.method_7947(), target.method_7914() - target.method_7947());
                    target.method_7939(target.method_7947() + n);
                    stack.method_7939(stack.method_7947() - n);
                    slot.method_7673(target);
                    moved |= n > 0;
                } else if (pass == 1 && target.method_7960() && slot.method_7680(stack)) {
                    slot.method_7673(stack.method_7972());
                    stack.method_7939(0);
                    moved = true;
                }
            }
        }
        return moved;
    }
}
