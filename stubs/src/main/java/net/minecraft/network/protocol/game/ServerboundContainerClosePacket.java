// Stand-in for Minecraft's ServerboundContainerClosePacket.
package net.minecraft.network.protocol.game;

public record ServerboundContainerClosePacket(int containerId) {
}
