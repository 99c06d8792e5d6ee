// Stand-in for Minecraft's WidgetSprites.
package net.minecraft.client.gui.components;

import net.minecraft.resources.*;

/**
 * Only the enabled sprite is held, unlike Minecraft's, which also has disabled and focused
 * sprites.
 */
public record WidgetSprites(ResourceLocation enabled) {
}
