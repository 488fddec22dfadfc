// Stand-in for Minecraft's MerchantScreen (intermediary class_492): the game's trade screen, drawn
// as its panel only.
package net.minecraft;

public class class_492 extends class_465<class_1728> {
    private static final class_2960 TEXTURE = class_2960.method_60656("textures/gui/container/villager.png");

    public class_492(class_1728 handler, class_1661 inventory, class_2561 title) {
        super(handler, inventory, title);
        this.field_2792 = 276;
    }

    @Override
    protected void method_2389(class_332 context, float delta, int mouseX, int mouseY) {
        context.method_25290(class_10799.field_56883, TEXTURE, field_2776, field_2800, 0, 0, field_2792, field_2779,
                512, 256);
    }
}
