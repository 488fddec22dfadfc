// Stand-in for Minecraft's TradedItem (intermediary class_9306): the stack an offer wants.
package net.minecraft;

public record class_9306(class_1799 comp_2427) {
}
