// Stand-in for Minecraft's GuiGraphics.
package net.minecraft.client.gui;

import java.util.*;

import net.minecraft.resources.*;

public class GuiGraphics {
    public final List<String> drawn = new ArrayList<>();

    public void blitSprite(ResourceLocation sprite, int x, int y, int width, int height) {
        // Records text instead of drawing, unlike Minecraft.
        drawn.add(sprite + " at " + x + "," + y + " size " + width + "x" + height);
    }
}
