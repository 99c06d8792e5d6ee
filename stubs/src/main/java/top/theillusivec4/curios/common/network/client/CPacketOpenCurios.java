// Working replacement for Curios' CPacketOpenCurios.
package top.theillusivec4.curios.common.network.client;

import net.minecraft.network.protocol.common.custom.*;
import net.minecraft.resources.*;
import net.minecraft.world.item.*;

public record CPacketOpenCurios(ItemStack carried) implements CustomPacketPayload {
    public static final Type<CPacketOpenCurios> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("curios", "open_curios"));

    @Override
    public Type<CPacketOpenCurios> type() {
        return TYPE;
    }
}
