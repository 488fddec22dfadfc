package com.dalteren.mixin;

import com.dalteren.ModConfig;

import net.minecraft.class_1728;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1728.class)
public abstract class MerchantContainerMixin {

    // Cancels the target method at its start when auto-fill is turned off in the config.
    @Inject(method = "method_20215", at = @At("HEAD"), cancellable = true)
    private void onMoveFromGrid(int slotIndex, CallbackInfo ci) {
        // The config is read on every call, so changing the setting applies from the next call
        // onward.
        if (!ModConfig.getInstance().enableAutoFill) {
            // The target returns void, so cancelling skips its body.
            ci.cancel();
        }
    }
}
