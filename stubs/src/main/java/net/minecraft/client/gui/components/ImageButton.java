// Stand-in for Minecraft's ImageButton.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.*;

public class ImageButton extends Button {
    private final WidgetSprites sprites;

    public ImageButton(int x, int y, int width, int height, WidgetSprites sprites, Button.OnPress onPress) {
        super(x, y, width, height, onPress);
        this.sprites = sprites;
    }

    @Override
    public void renderWidget(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // Always draws the enabled sprite; Minecraft picks by active and hovered state.
        graphics.blitSprite(sprites.enabled(), getX(), getY(), width, height);
    }
}
