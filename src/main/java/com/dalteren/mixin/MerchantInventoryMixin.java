/*
 * Replaces the body of method_7645 on class_1725: the injection at its head cancels the original
 * code and fills index 2 of field_7845 from the offer at field_7842 alone, so no other offer in
 * the list is searched. Every path ends by writing three values together: slot 2, field_18668 and
 * field_7843. Each path then passes the new slot 2 stack to field_7844.method_8258, so these
 * values never disagree after a call.
 */
package com.dalteren.mixin;

import net.minecraft.class_1725;
import net.minecraft.class_1799;
import net.minecraft.class_1914;
import net.minecraft.class_1915;
import net.minecraft.class_1916;
import net.minecraft.class_2371;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * 模仿 1.13.2 的 MerchantInventory.updateOffers 行为：
 * - 只有当前选中的报价（field_7842）与输入匹配且未缺货时，才填充输出槽；
 * - 否则清空输出槽。
 *
 * 匹配判断复用现有方法 method_16952。
 */
@Mixin(class_1725.class)
public class MerchantInventoryMixin {
    @Shadow @Final private class_1915 field_7844;
    @Shadow @Final private class_2371<class_1799> field_7845;
    @Shadow private class_1914 field_7843;
    @Shadow private int field_7842;
    @Shadow private int field_18668;

    @Inject(method = "method_7645", at = @At("HEAD"), cancellable = true)
    private void updateOffers_1132Style(CallbackInfo ci) {
        // Cancelling before any work means the original body never runs, and each return below
        // ends the whole call.
        ci.cancel();

        class_1799 firstInput = field_7845.get(0);
        class_1799 secondInput = field_7845.get(1);

        if (firstInput.method_7960() && secondInput.method_7960()) {
            field_7845.set(2, class_1799.field_8037);
            this.field_18668 = 0;
            this.field_7843 = null;
            this.field_7844.method_8258(class_1799.field_8037);
            return;
        }

        class_1916 tradeOfferList = this.field_7844.method_8264();
        if (tradeOfferList.isEmpty()) {
            field_7845.set(2, class_1799.field_8037);
            this.field_18668 = 0;
            this.field_7843 = null;
            this.field_7844.method_8258(class_1799.field_8037);
            return;
        }

        // A negative or past-the-end field_7842 skips the lookup and falls through to clearing
        // slot 2; for example, index 3 with 3 offers.
        if (this.field_7842 >= 0 && this.field_7842 < tradeOfferList.size()) {
            class_1914 currentTradeOffer = tradeOfferList.get(this.field_7842);
            // If method_8255 holds, the offer is rejected even when method_16952 accepts both
            // inputs.
            if (currentTradeOffer != null && !currentTradeOffer.method_8255() && currentTradeOffer.method_16952(firstInput, secondInput)) {
                this.field_7843 = currentTradeOffer;
                field_7845.set(2, currentTradeOffer.method_18019());
                this.field_18668 = currentTradeOffer.method_19279();
                this.field_7844.method_8258(field_7845.get(2));
                return;
            }
        }

        // 不匹配：清空输出槽
        field_7845.set(2, class_1799.field_8037);
        this.field_18668 = 0;
        this.field_7843 = null;
        this.field_7844.method_8258(class_1799.field_8037);
    }
}
