// Stand-in for Minecraft's MerchantInventory (intermediary class_1725): two input slots and the
// output slot. Changing an input or the selected offer refreshes the output the game's way: the
// selected offer first, then any other offer that the inputs match.
package net.minecraft;

public class class_1725 implements class_1263 {
    private final class_1915 field_7844;
    private final class_2371<class_1799> field_7845 = class_2371.method_10213(3, class_1799.field_8037);
    private class_1914 field_7843;
    private int field_7842;
    private int field_18668;

    public class_1725(class_1915 merchant) {
        this.field_7844 = merchant;
    }

    @Override
    public int method_5439() {
        return field_7845.size();
    }

    @Override
    public class_1799 method_5438(int slot) {
        return field_7845.get(slot);
    }

    @Override
    public void method_5447(int slot, class_1799 stack) {
        field_7845.set(slot, stack);
        if (slot == 0 || slot == 1) {
            method_7645();
        }
    }

    public void method_7645() {
        class_1799 first = field_7845.get(0);
        class_1799 second = field_7845.get(1);
        class_1914 offer = null;
        // Unlike the game, a lone second input is not moved into first place before matching, so
        // an offer wanting one item never matches it there.
        if (!first.method_7960() || !second.method_7960()) {
            class_1916 offers = field_7844.method_8264();
            if (field_7842 >= 0 && field_7842 < offers.size() && offers.get(field_7842).method_16952(first, second)) {
                offer = offers.get(field_7842);
            } else {
                offer = offers.stream().filter(o -> o.method_16952(first, second)).findFirst().orElse(null);
            }
        }
        if (offer != null && !offer.method_8255()) {
            field_7843 = offer;
            field_7845.set(2, offer.method_18019());
            field_18668 = offer.method_19279();
        } else {
            field_7843 = null;
            field_7845.set(2, class_1799.field_8037);
            field_18668 = 0;
        }
        field_7844.method_8258(field_7845.get(2));
    }

    public void method_7643(int index) {
        this.field_7842 = index;
        method_7645();
    }

    public int method_19252() {
        return field_18668;
    }
}
