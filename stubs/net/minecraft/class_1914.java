// Stand-in for Minecraft's TradeOffer (intermediary class_1914): one or two wanted items, the
// result, uses against a maximum, and the experience the merchant gains.
package net.minecraft;

import java.util.Optional;

public class class_1914 {
    private final class_9306 firstBuyItem;
    private final Optional<class_9306> secondBuyItem;
    private final class_1799 sellItem;
    private final int uses;
    private final int maxUses;
    private final int merchantExperience;

    public class_1914(class_9306 firstBuyItem, Optional<class_9306> secondBuyItem, class_1799 sellItem, int uses,
            int maxUses, int merchantExperience) {
        this.firstBuyItem = firstBuyItem;
        this.secondBuyItem = secondBuyItem;
        this.sellItem = sellItem;
        this.uses = uses;
        this.maxUses = maxUses;
        this.merchantExperience = merchantExperience;
    }

    public class_9306 method_57556() {
        return firstBuyItem;
    }

    public Optional<class_9306> method_57557() {
        return secondBuyItem;
    }

    public class_1799 method_8246() {
        // Gives the base price; the game's displayed first item also applies special price, demand
        // and discount, so it may cost more or less.
        return firstBuyItem.comp_2427().method_7972();
    }

    public class_1799 method_8250() {
        return sellItem;
    }

    public class_1799 method_18019() {
        return sellItem.method_7972();
    }

    public boolean method_8255() {
        return uses >= maxUses;
    }

    public int method_19279() {
        return merchantExperience;
    }

    public boolean method_16952(class_1799 first, class_1799 second) {
        return matches(firstBuyItem, first)
                && secondBuyItem.map(wanted -> matches(wanted, second)).orElse(second.method_7960());
    }

    private static boolean matches(class_9306 wanted, class_1799 given) {
        return !given.method_7960() && class_1799.method_7984(given, wanted.comp_2427())
                && given.method_7947() >= wanted.comp_2427().method_7947();
    }
}
