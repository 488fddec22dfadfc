// Stand-in for Minecraft's ClientPlayerInteractionManager (intermediary class_636): a slot click
// reaches the player's open handler.
package net.minecraft;

public class class_636 {
    public void method_2906(int syncId, int slotId, int button, class_1713 actionType, class_1657 player) {
        if (player.field_7512 != null && player.field_7512.field_7763 == syncId) {
            player.field_7512.method_7593(slotId, button, actionType, player);
        }
    }
}
