// Stand-in for Minecraft's VillagerEntity (intermediary class_1646): a merchant with villager data.
package net.minecraft;

public class class_1646 extends class_3988 {
    private final class_3850 villagerData;

    public class_1646(class_3850 villagerData) {
        super(class_1299.field_6077);
        this.villagerData = villagerData;
    }

    public class_3850 method_7231() {
        return villagerData;
    }
}
