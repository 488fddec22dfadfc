// Stand-in for Minecraft's MerchantScreenHandler (intermediary class_1728): the merchant's two
// inputs and output, then 27 inventory and 9 hotbar slots; the selected offer, the game's
// auto-fill of an offer's wanted items from the player's inventory, and the level and experience
// values the server sends.
package net.minecraft;

public class class_1728 extends class_1703 {
    private final class_1915 field_7863;
    private final class_1725 field_7861;
    private int field_18669;
    private boolean field_19358;
    private boolean field_20136;

    public class_1728(int syncId, class_1661 playerInventory, class_1915 merchant) {
        super(syncId);
        this.field_7863 = merchant;
        this.field_7861 = new class_1725(merchant);
        method_7621(new class_1735(field_7861, 0, 136, 37));
        method_7621(new class_1735(field_7861, 1, 162, 37));
        // This output slot only refuses placed stacks; the game's output slot also uses up the
        // inputs and counts a use of the offer when its result is taken, which never happens here.
        method_7621(new class_1735(field_7861, 2, 220, 37) {
            @Override
            public boolean method_7680(class_1799 stack) {
                return false;
            }
        });
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                method_7621(new class_1735(playerInventory, 9 + row * 9 + col, 108 + col * 18, 84 + row * 18));
            }
        }
        for (int col = 0; col < 9; col++) {
            method_7621(new class_1735(playerInventory, col, 108 + col * 18, 142));
        }
    }

    public class_1916 method_17438() {
        return field_7863.method_8264();
    }

    public void method_7650(int index) {
        field_7861.method_7643(index);
    }

    public void method_19257(int levelProgress) {
        this.field_18669 = levelProgress;
    }

    public int method_19258() {
        return field_18669;
    }

    public void method_19253(boolean leveled) {
        this.field_19358 = leveled;
    }

    public boolean method_19259() {
        return field_19358;
    }

    public void method_20700(boolean canRefreshTrades) {
        this.field_20136 = canRefreshTrades;
    }

    public boolean method_20701() {
        return field_20136;
    }

    public int method_19254() {
        return field_7863.method_19269();
    }

    public int method_19256() {
        return field_7861.method_19252();
    }

    /** Returns the inputs to the player's inventory, then fills them with the offer's wanted items. */
    public void method_20215(int index) {
        class_1916 offers = method_17438();
        if (index < 0 || index >= offers.size()) {
            return;
        }
        for (int input = 0; input < 2; input++) {
            class_1799 stack = field_7761.get(input).method_7677();
            method_7616(stack, 3, 39, true);
            field_7761.get(input).method_7673(stack.method_7960() ? class_1799.field_8037 : stack);
        }
        class_1914 offer = offers.get(index);
        // The game auto-fills only when both inputs came back empty; here it fills regardless.
        autofill(0, offer.method_8246());
        offer.method_57557().ifPresent(wanted -> autofill(1, wanted.comp_2427()));
    }

    private void autofill(int input, class_1799 wanted) {
        class_1735 target = field_7761.get(input);
        for (int i = 3; i < 39; i++) {
            class_1799 current = target.method_7677();
            class_1799 stack = field_7761.get(i).method_7677();
            if (stack.method_7960() || !class_1799.method_7984(stack, wanted)
                    || !current.method_7960() && !class_1799.method_7984(current, wanted)) {
                continue;
            }
            int n = Math.min(stack.method_7947(), stack.method_7914() - current.method_7947());
            class_1799 filled = stack.method_7972();
            filled.method_7939(current.method_7947() + n);
            stack.method_7939(stack.method_7947() - n);
            field_7761.get(i).method_7673(stack.method_7960() ? class_1799.field_8037 : stack);
            target.method_7673(filled);
        }
    }

    /** Inputs and output go to the inventory, the inventory to the hotbar and the hotbar back. */
    @Override
    public class_1799 method_7601(class_1657 player, int index) {
        class_1735 slot = field_7761.get(index);
        if (!slot.method_7681()) {
            return class_1799.field_8037;
        }
        class_1799 stack = slot.method_7677();
        class_1799 original = stack.method_7972();
        if (index < 3) {
            // Inputs fill from the hotbar end here; the game fills them from the first inventory
            // slot.
            method_7616(stack, 3, 39, true);
        } else if (index < 30) {
            method_7616(stack, 30, 39, false);
        } else {
            method_7616(stack, 3, 30, false);
        }
        slot.method_7673(stack.method_7960() ? class_1799.field_8037 : stack);
        return original;
    }
}
