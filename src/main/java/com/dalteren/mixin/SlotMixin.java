/*
 * Mixes into class_1735, making two of its final int fields writable and adding a method that
 * overwrites both together.
 */
package com.dalteren.mixin;

import net.minecraft.class_1735;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;

@Mixin(class_1735.class)
public abstract class SlotMixin {

    @Shadow
    @Final
    @Mutable
    public int field_7873; // x position

    @Shadow
    @Final
    @Mutable
    public int field_7872; // y position

    @Unique
    public void dalteRen$setSlotPosition(int newX, int newY) {
        // The values are stored as given, with no range check.
        this.field_7873 = newX;
        this.field_7872 = newY;
    }
}
