// Stand-in for Minecraft's RenderPipeline: only its name, which the draw context records.
package com.mojang.blaze3d.pipeline;

public final class RenderPipeline {
    private final String location;

    public RenderPipeline(String location) {
        this.location = location;
    }

    @Override
    public String toString() {
        return location;
    }
}
