/*
 * Generates getters and setters on class_1735 for field_7873 and field_7872. LegacyMerchantScreen
 * writes these when it moves slots into its own layout.
 */
package com.dalteren.mixin;

import net.minecraft.class_1735;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * 访问 Slot 的坐标。
 */
@Mixin(class_1735.class)
public interface SlotAccessor {
    @Accessor("field_7873")
    void setX(int x);

    @Accessor("field_7872")
    void setY(int y);

    @Accessor("field_7873")
    int getX();

    @Accessor("field_7872")
    int getY();
}
