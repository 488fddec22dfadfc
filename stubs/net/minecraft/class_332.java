// Stand-in for Minecraft's DrawContext (intermediary class_332): renders nothing and records each
// call instead, as a line that says what was drawn, where and from which region.
package net.minecraft;

import com.mojang.blaze3d.pipeline.RenderPipeline;

import java.util.ArrayList;
import java.util.List;

public class class_332 {
    private final List<String> drawn = new ArrayList<>();

    /** The recorded lines, in drawing order. */
    public List<String> drawn() {
        return drawn;
    }

    private void record(String what, int x, int y) {
        drawn.add(what + " at " + x + "," + y);
    }

    public void method_25290(RenderPipeline pipeline, class_2960 texture, int x, int y, float u, float v,
            int width, int height, int textureWidth, int textureHeight) {
        record("texture " + texture + " region " + (int) u + "," + (int) v + " " + width + "x" + height, x, y);
    }

    public void method_52706(RenderPipeline pipeline, class_2960 sprite, int x, int y, int width, int height) {
        record("sprite " + sprite + " " + width + "x" + height, x, y);
    }

    public void method_70846(RenderPipeline pipeline, class_2960 sprite, int textureWidth, int textureHeight,
            int u, int v, int x, int y, int width, int height) {
        record("sprite " + sprite + " region " + u + "," + v + " " + width + "x" + height, x, y);
    }

    public void method_51427(class_1799 stack, int x, int y) {
        record("item " + stack, x, y);
    }

    public void method_51431(class_327 textRenderer, class_1799 stack, int x, int y) {
        // The game draws a count only when it isn't one, plus durability and cooldown bars; this
        // records the count always.
        record("count " + stack.method_7947(), x, y);
    }

    public void method_51446(class_327 textRenderer, class_1799 stack, int x, int y) {
        record("tooltip " + stack, x, y);
    }

    public void method_51438(class_327 textRenderer, class_2561 text, int x, int y) {
        record("tooltip '" + text + "'", x, y);
    }

    public void method_51439(class_327 textRenderer, class_2561 text, int x, int y, int color, boolean shadow) {
        // Color and shadow are ignored here.
        record("text '" + text + "'", x, y);
    }
}
