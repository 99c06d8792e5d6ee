// Working replacement for Modular Backpacks' BackpackScreen.
package it.mralxart.modular_backpacks.client.gui;

import it.mralxart.modular_backpacks.items.*;
import net.minecraft.client.gui.*;
import net.minecraft.client.gui.screens.inventory.*;
import net.minecraft.resources.*;
import net.minecraft.world.inventory.*;
import net.minecraft.world.item.*;

public class BackpackScreen extends AbstractContainerScreen<AbstractContainerMenu> {
    private static final ResourceLocation SLOT = ResourceLocation.fromNamespaceAndPath("modular_backpacks", "slot");
    private final ItemStack activeModule;

    public BackpackScreen(AbstractContainerMenu menu, ItemStack activeModule) {
        super(menu);
        this.activeModule = activeModule;
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        super.render(graphics, mouseX, mouseY, partialTick);
        renderActiveModulePanel(graphics);
    }

    private void renderActiveModulePanel(GuiGraphics graphics) {
        PanelSection panel = new PanelSection(graphics, getGuiLeft() - 80, getGuiTop());
        panel.grid(9, 3);
        panel.grid(9, 1);
        if (!(activeModule.getItem() instanceof FarmingPotItem pot)) {
            return;
        }
        if (pot.isGilded()) {
            panel.grid(1, 1).grid(1, 1).grid(1, 1);
            panel.grid(6, 1);
        } else {
            panel.grid(1, 1).grid(1, 1).grid(1, 1);
            panel.grid(3, 1);
        }
    }

    // A column of slot grids, each drawn below the last.
    public static final class PanelSection {
        private final GuiGraphics graphics;
        private final int x;
        private int y;

        PanelSection(GuiGraphics graphics, int x, int y) {
            this.graphics = graphics;
            this.x = x;
            this.y = y;
        }

        public PanelSection grid(int columns, int rows) {
            graphics.blitSprite(SLOT, x, y, columns * 18, rows * 18);
            y += rows * 18 + 4;
            return this;
        }
    }
}
