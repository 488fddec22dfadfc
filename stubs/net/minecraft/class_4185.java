// Stand-in for Minecraft's ButtonWidget (intermediary class_4185): a box on the screen with a
// message and a press action, shown while visible and clickable while active.
package net.minecraft;

import java.util.function.Supplier;

public class class_4185 {
    public static final class_7841 field_40754 = Supplier::get;

    protected final class_4241 field_22767;
    protected final class_7841 narrationSupplier;
    private int x;
    private int y;
    protected int field_22758;
    protected int field_22759;
    public boolean field_22763 = true;
    public boolean field_22764 = true;
    private class_2561 message;

    protected class_4185(int x, int y, int width, int height, class_2561 message, class_4241 onPress,
            class_7841 narrationSupplier) {
        this.x = x;
        this.y = y;
        this.field_22758 = width;
        this.field_22759 = height;
        this.message = message;
        this.field_22767 = onPress;
        this.narrationSupplier = narrationSupplier;
    }

    public void method_25306() {
        field_22767.onPress(this);
    }

    public void method_25355(class_2561 message) {
        this.message = message;
    }

    public class_2561 method_25369() {
        return message;
    }

    public int method_46426() {
        return x;
    }

    public int method_46427() {
        return y;
    }

    public void method_48229(int x, int y) {
        this.x = x;
        this.y = y;
    }

    /**
     * The game's check also needs the button active and visible; this one tests the bounds only.
     */
    public boolean method_25405(double mouseX, double mouseY) {
        return mouseX >= x && mouseY >= y && mouseX < x + field_22758 && mouseY < y + field_22759;
    }

    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        if (field_22764) {
            method_48579(context, mouseX, mouseY, delta);
        }
    }

    /**
     * This always uses the plain sprite and draws no message, where the game picks disabled or
     * highlighted sprites and draws the text.
     */
    protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
        context.method_52706(class_10799.field_56883, class_2960.method_60656("widget/button"), x, y, field_22758,
                field_22759);
    }

    public interface class_4241 {
        void onPress(class_4185 button);
    }

    public interface class_7841 {
        class_2561 createNarrationMessage(Supplier<class_2561> textSupplier);
    }
}
