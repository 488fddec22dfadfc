// Stand-in for Minecraft's MerchantEntity (intermediary class_3988), also used as the wandering
// trader: its offers and experience.
package net.minecraft;

public class class_3988 extends class_1297 implements class_1915 {
    private final class_1916 offers = new class_1916();
    private int experience;

    public class_3988(class_1299<?> type) {
        super(type);
    }

    @Override
    public class_1916 method_8264() {
        return offers;
    }

    @Override
    public void method_8258(class_1799 stack) {
        // The game only plays a sound here.
    }

    @Override
    public int method_19269() {
        return experience;
    }

    public void method_19271(int experience) {
        this.experience = experience;
    }
}
