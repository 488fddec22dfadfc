// Stand-in for Minecraft's ClientPlayNetworkHandler (intermediary class_634) joined to an
// integrated server: it keeps the packets sent, and a select-trade packet does the server's part
// on the open handler (select the offer, then auto-fill it).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_634 {
    private final List<class_2596> sent = new ArrayList<>();

    public List<class_2596> sentPackets() {
        return sent;
    }

    public void method_52787(class_2596 packet) {
        sent.add(packet);
        if (packet instanceof class_2863 select
                && class_310.method_1551().field_1724.field_7512 instanceof class_1728 handler) {
            handler.method_7650(select.method_12431());
            handler.method_20215(select.method_12431());
        }
    }
}
