/*
 * Pushes a copied snapshot of a Satchel inventory to its owning player over the network.
 */
package local.modularbackpackscompat.network;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.PacketDistributor;
import net.vercte.satchels.content.satchel.SatchelInventory;

public final class SatchelInventorySync {
    private SatchelInventorySync() {
    }

    public static void sendIfServer(SatchelInventory inventory) {
        Player player = inventory.getParent().getPlayer();
        // This check fails for a null or client-side player, so calls made on the client send
        // nothing.
        if (player instanceof ServerPlayer serverPlayer) {
            PacketDistributor.sendToPlayer(serverPlayer, SatchelInventorySyncPayload.from(inventory));
        }
    }
}
