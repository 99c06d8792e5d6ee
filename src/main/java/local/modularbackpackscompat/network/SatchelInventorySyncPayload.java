/*
 * Carries the six slot stacks of a Satchel inventory as a network payload. `from` builds it by
 * copying each slot, and the stream codec encodes and decodes the list. Every decoded list also
 * passes through the size check.
 */
package local.modularbackpackscompat.network;

import java.util.ArrayList;
import java.util.List;

import local.modularbackpackscompat.ModularBackpacksCompat;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.vercte.satchels.content.satchel.SatchelInventory;

public record SatchelInventorySyncPayload(List<ItemStack> items) implements CustomPacketPayload {
    public static final int SLOT_COUNT = 6;

    public static final CustomPacketPayload.Type<SatchelInventorySyncPayload> TYPE = new CustomPacketPayload.Type<>(
        ResourceLocation.fromNamespaceAndPath(ModularBackpacksCompat.MOD_ID, "satchel_inventory_sync"));

    /**
     * The optional list codec lets empty stacks travel in empty slots.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, SatchelInventorySyncPayload> STREAM_CODEC = ItemStack.OPTIONAL_LIST_STREAM_CODEC
        .map(SatchelInventorySyncPayload::new, SatchelInventorySyncPayload::items);

    public SatchelInventorySyncPayload {
        // This check also applies to decoded packets, so a list of five or seven stacks throws
        // instead of yielding a payload.
        if (items.size() != SLOT_COUNT) {
            throw new IllegalArgumentException("Expected " + SLOT_COUNT + " Satchel slots, got " + items.size());
        }
        // Stores an unmodifiable copy that is detached from the caller's list.
        items = List.copyOf(items);
    }

    public static SatchelInventorySyncPayload from(SatchelInventory inventory) {
        List<ItemStack> items = new ArrayList<>(SLOT_COUNT);
        for (int slot = 0; slot < SLOT_COUNT; slot++) {
            items.add(inventory.getItem(slot).copy());
        }
        return new SatchelInventorySyncPayload(items);
    }

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
