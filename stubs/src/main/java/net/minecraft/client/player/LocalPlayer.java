// Stand-in for Minecraft's LocalPlayer.
package net.minecraft.client.player;

import net.minecraft.client.*;
import net.minecraft.client.multiplayer.*;
import net.minecraft.network.protocol.game.*;
import net.minecraft.world.entity.player.*;

public class LocalPlayer extends Player {
    public final ClientPacketListener connection = new ClientPacketListener();

    public void closeContainer() {
        connection.send(new ServerboundContainerClosePacket(containerMenu.containerId));
        containerMenu = inventoryMenu;
        Minecraft.getInstance().setScreen(null);
    }
}
