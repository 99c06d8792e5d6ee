// Stand-in for Minecraft's Screen.
package net.minecraft.client.gui.screens;

import java.util.*;

import net.minecraft.client.*;
import net.minecraft.client.gui.*;
import net.minecraft.client.gui.components.*;
import net.neoforged.neoforge.client.event.*;
import net.neoforged.neoforge.common.*;

public abstract class Screen {
    public final List<Button> renderables = new ArrayList<>();
    protected final Minecraft minecraft = Minecraft.getInstance();
    public int width;
    public int height;

    public void init(int width, int height) {
        this.width = width;
        this.height = height;
        renderables.clear();
        init();
        // Only Init.Post is posted here; NeoForge also posts Init.Pre first.
        NeoForge.EVENT_BUS.post(new ScreenEvent.Init.Post(this, renderables::add));
    }

    protected void init() {
    }

    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        renderables.forEach(widget -> widget.render(graphics, mouseX, mouseY, partialTick));
    }
}
