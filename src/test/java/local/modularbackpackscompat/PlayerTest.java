/*
 * Tests the player-side features: overflow pickups going into the satchel and showing up in the
 * client's copy, the menu rule for reaching the satchel, the Curios button on the backpack screen,
 * and slot updates past a menu's end. Each test gets new players and a menu with container id 3
 * and two slots. It puts the client player into the Minecraft singleton and marks the server
 * player's satchel as equipped and active.
 */
package local.modularbackpackscompat;

import static local.modularbackpackscompat.ModLoadingTest.*;
import static org.junit.jupiter.api.Assertions.*;

import it.mralxart.modular_backpacks.client.gui.*;

import local.modularbackpackscompat.client.*;

import net.minecraft.client.*;
import net.minecraft.client.gui.*;
import net.minecraft.client.player.*;
import net.minecraft.resources.*;
import net.minecraft.network.protocol.game.*;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.inventory.*;
import net.minecraft.world.item.*;
import net.vercte.satchels.content.satchel.*;

import org.junit.jupiter.api.*;

import top.theillusivec4.curios.client.*;
import top.theillusivec4.curios.common.network.client.*;

class PlayerTest {
    Minecraft minecraft = Minecraft.getInstance();
    LocalPlayer client = new LocalPlayer();
    ServerPlayer player = new ServerPlayer();
    AbstractContainerMenu menu = new AbstractContainerMenu(null, 3, 2);

    @BeforeEach
    void setUp() throws Exception {
        load();
        minecraft.player = client;
        client.containerMenu = menu;
        SatchelData.get(player).setEquipped(true);
        SatchelData.get(player).setActive(true);
    }

    /**
     * Fills inventory slots 0 to 34 with full rich-soil stacks and slot 35 with lastSlotCount
     * berries, so only slot 35 has room, then adds count berries and returns whether the add
     * succeeded.
     */
    boolean pickUp(int lastSlotCount, int count) {
        for (int slot = 0; slot < 36; slot++) {
            player.getInventory().setItem(slot, new ItemStack(slot < 35 ? RICH_SOIL : BERRY, slot < 35 ? 64 : lastSlotCount));
        }
        return player.getInventory().add(new ItemStack(BERRY, count));
    }

    static int satchelCount(Player owner) {
        return SatchelData.get(owner).getSatchelInventory().getItem(0).getCount();
    }

    @Test
    void overflowPickupGoesIntoSatchelAndSyncsClient() {
        assertTrue(pickUp(64, 5));
        assertEquals(5, satchelCount(client));
        // Slot 35 holds 60, so 4 of the 10 berries fill it to 64 and the other 6 go to the
        // satchel, which already held 5 from the previous pickup: 11.
        assertTrue(pickUp(60, 10));
        assertEquals(64, player.getInventory().getItem(35).getCount());
        assertEquals(11, satchelCount(client));
        // A count of 0 leaves slot 35 empty, so all 5 berries fit in the inventory and the satchel
        // stays at 11.
        assertTrue(pickUp(0, 5));
        SatchelData.get(player).setActive(false);
        assertFalse(pickUp(64, 5));
        assertEquals(11, satchelCount(player));
    }

    @Test
    void satchelIsReachableInBackpackMenuOnly() {
        player.containerMenu = new AbstractContainerMenu(id("x"), 1, 9);
        assertFalse(SatchelData.get(player).canAccess());
        player.containerMenu = new AbstractContainerMenu(ResourceLocation.fromNamespaceAndPath("modular_backpacks", "backpack_menu"), 2, 9);
        assertTrue(pickUp(64, 5));
        assertEquals(5, satchelCount(player));
    }

    @Test
    void curiosButtonOpensCuriosAndKeepsBackpackScreen() {
        BackpackScreen screen = new BackpackScreen(menu, ItemStack.EMPTY);
        minecraft.setScreen(screen);
        BackpackCuriosButton button = assertInstanceOf(BackpackCuriosButton.class, screen.renderables.get(0));
        screen.render(new GuiGraphics(), 0, 0, 0);
        assertEquals(screen.getGuiLeft() + 28, button.getX());
        ItemStack carried = new ItemStack(BERRY);
        menu.setCarried(carried);
        button.onPress();
        assertSame(carried, ((CPacketOpenCurios) client.connection.sent.get(0)).carried());
        assertTrue(menu.getCarried().isEmpty());
        screen.onClose();
        assertEquals(new ServerboundContainerClosePacket(3), client.connection.sent.get(1));
        assertSame(screen, minecraft.screen);
        screen.onClose();
        assertNull(minecraft.screen);
        // The setting is switched back on before the assertion, so a failing check cannot leave
        // the button disabled for later tests.
        CuriosClientConfig.CLIENT.enableButton.set(false);
        minecraft.setScreen(screen);
        CuriosClientConfig.CLIENT.enableButton.set(true);
        assertTrue(screen.renderables.isEmpty());
    }

    @Test
    void outOfRangeSlotUpdateIsIgnoredOnlyOnClientMenus() {
        ItemStack stack = new ItemStack(BERRY);
        // Slot 5 is past the end of this two-slot client menu and is expected to be ignored, as is
        // slot 46 of the 46-slot inventory menu, while the same call on the server player's menu
        // throws.
        menu.setItem(5, 0, stack);
        client.inventoryMenu.setItem(46, 0, stack);
        menu.setItem(1, 0, stack);
        assertSame(stack, menu.slots.get(1));
        assertThrows(IndexOutOfBoundsException.class, () -> player.containerMenu.setItem(46, 0, stack));
    }
}
