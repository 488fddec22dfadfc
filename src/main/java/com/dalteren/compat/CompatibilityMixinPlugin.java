/*
 * Ties the mixin configuration to the mod's compatibility code. onLoad runs
 * CompatibilityFixes.applyEarlyFixes when the config loads, before any mixin is checked.
 * shouldApplyMixin hands only the mixin's class name, not the target, to the CompatibilityManager
 * singleton. The other callbacks do nothing.
 */
package com.dalteren.compat;

import java.util.List;
import java.util.Set;

import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.mixin.extensibility.IMixinConfigPlugin;
import org.spongepowered.asm.mixin.extensibility.IMixinInfo;

/**
 * Mixin config plugin: runs the early fixes when the config loads and asks CompatibilityManager
 * whether each mixin applies.
 */
public class CompatibilityMixinPlugin implements IMixinConfigPlugin {

    @Override
    public void onLoad(String mixinPackage) {
        CompatibilityFixes.applyEarlyFixes();
    }

    @Override
    public String getRefMapperConfig() {
        // Null leaves the refmap choice to the mixin config itself.
        return null;
    }

    @Override
    public boolean shouldApplyMixin(String targetClassName, String mixinClassName) {
        return CompatibilityManager.getInstance().shouldApplyMixin(mixinClassName);
    }

    @Override
    public void acceptTargets(Set<String> myTargets, Set<String> otherTargets) {
    }

    @Override
    public List<String> getMixins() {
        // Null adds no mixins beyond those the config file lists.
        return null;
    }

    @Override
    public void preApply(String targetClassName, ClassNode targetClass, String mixinClassName, IMixinInfo mixinInfo) {
    }

    @Override
    public void postApply(String targetClassName, ClassNode targetClass, String mixinClassName, IMixinInfo mixinInfo) {
    }
}
