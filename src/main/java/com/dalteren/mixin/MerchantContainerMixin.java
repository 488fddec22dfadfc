package com.dalteren.mixin;

import com.dalteren.ModConfig;

import net.minecraft.inventory.container.MerchantContainer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(MerchantContainer.class)
public abstract class MerchantContainerMixin {

    // Cancels the target method at its start when auto-fill is turned off in the config.
    @Inject(method = "func_217046_g", at = @At("HEAD"), cancellable = true)
    private void onMoveFromGrid(int slotIndex, CallbackInfoReturnable<Void> ci) {
        // The config is read on every call, so changing the setting applies from the next call
        // onward.
        if (!ModConfig.getInstance().isEnableAutoFill()) {
            // Setting a return value also cancels, which needs cancellable = true; null is the
            // only Void value.
            ci.setReturnValue(null);
        }
    }
}
