/*
 * Keeps a one-shot client flag that lets a single screen-close request be skipped, and can tell
 * the server a container is closed without touching the open screen.
 * consumeClientCloseScreenSuppression reads and clears the flag in one step, so each arming
 * applies to one close only.
 */
package local.modularbackpackscompat.client;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.protocol.game.ServerboundContainerClosePacket;

public final class BackpackCloseHelper {
    private static boolean suppressNextClientCloseScreen;

    private BackpackCloseHelper() {
    }

    public static void suppressNextClientCloseScreen() {
        suppressNextClientCloseScreen = true;
    }

    public static boolean consumeClientCloseScreenSuppression() {
        boolean suppressed = suppressNextClientCloseScreen;
        suppressNextClientCloseScreen = false;
        return suppressed;
    }

    // Tells the server the container is closed while leaving the current client screen open.
    public static void closeContainerWithoutClearingScreen(LocalPlayer player) {
        // When only the player's own inventory menu is open there is nothing to close, and no
        // packet is sent.
        if (player.containerMenu == player.inventoryMenu) {
            return;
        }

        player.connection.send(new ServerboundContainerClosePacket(player.containerMenu.containerId));
        // Switching back to inventoryMenu makes a repeated call a no-op and stops the client from
        // acting on the closed container's id.
        player.containerMenu = player.inventoryMenu;
    }
}
