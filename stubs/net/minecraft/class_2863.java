// Stand-in for Minecraft's SelectMerchantTradeC2SPacket (intermediary class_2863).
package net.minecraft;

/**
 * Unlike the game's packet, this one has no codec.
 */
public final class class_2863 implements class_2596 {
    private final int tradeId;

    public class_2863(int tradeId) {
        this.tradeId = tradeId;
    }

    public int method_12431() {
        return tradeId;
    }

    @Override
    public String toString() {
        return "SelectMerchantTrade(" + tradeId + ")";
    }
}
