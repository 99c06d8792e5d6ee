/*
 * Adds a small Curios button to the backpack screen that asks the server to open the Curios
 * inventory. On a click, the stack held on the cursor goes into the request and is cleared
 * locally. If a backpack screen is showing, the close-suppression flag is armed before the packet
 * is sent. The button repositions itself every frame from the parent's current GUI origin and the
 * Curios button offset.
 */
package local.modularbackpackscompat.client;

import it.mralxart.modular_backpacks.client.gui.BackpackScreen;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.ImageButton;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.util.Tuple;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.PacketDistributor;

import top.theillusivec4.curios.client.gui.CuriosButton;
import top.theillusivec4.curios.client.gui.CuriosScreen;
import top.theillusivec4.curios.common.network.client.CPacketOpenCurios;

public final class BackpackCuriosButton extends ImageButton {
    private static final int SIZE = 10;
    private final AbstractContainerScreen<?> parent;

    public BackpackCuriosButton(AbstractContainerScreen<?> parent) {
        // This constructor position is only a starting value, because renderWidget overwrites X
        // and Y every frame.
        super(parent.getGuiLeft() + 28, parent.getGuiTop() + 10, SIZE, SIZE, CuriosButton.BIG, BackpackCuriosButton::openCurios);
        this.parent = parent;
    }

    private static void openCurios(Button ignored) {
        Minecraft minecraft = Minecraft.getInstance();
        if (minecraft.player == null) {
            return;
        }

        // The cursor stack travels with the packet and is cleared on the client so it is not shown
        // twice while the menus switch.
        ItemStack carried = minecraft.player.containerMenu.getCarried();
        minecraft.player.containerMenu.setCarried(ItemStack.EMPTY);
        // The flag is armed only for backpack screens, so closing other screens is not affected.
        if (minecraft.screen instanceof BackpackScreen) {
            BackpackCloseHelper.suppressNextClientCloseScreen();
        }
        PacketDistributor.sendToServer(new CPacketOpenCurios(carried));
    }

    @Override
    public void renderWidget(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // Reading the offset on each render lets the button follow the Curios layout and any move
        // of the parent; the +2 and +85 shifts place it relative to that offset.
        Tuple<Integer, Integer> offset = CuriosScreen.getButtonOffset(false);
        setX(parent.getGuiLeft() + offset.getA() + 2);
        setY(parent.getGuiTop() + offset.getB() + 85);
        super.renderWidget(graphics, mouseX, mouseY, partialTick);
    }
}
