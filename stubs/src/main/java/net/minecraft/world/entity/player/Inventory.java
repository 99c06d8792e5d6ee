// Stand-in for Minecraft's Inventory.
package net.minecraft.world.entity.player;

import net.minecraft.world.*;
import net.minecraft.world.item.*;

public class Inventory extends SimpleContainer {
    public final Player player;

    public Inventory(Player player) {
        // Only 36 slots; Minecraft also counts armour and offhand.
        super(36);
        this.player = player;
    }

    public boolean add(ItemStack stack) {
        return add(-1, stack);
    }

    public boolean add(int slot, ItemStack stack) {
        int before = stack.getCount();
        addItem(stack, slot < 0 ? 0 : slot, slot < 0 ? getContainerSize() : slot + 1);
        return stack.getCount() < before;
    }

    public int getSlotWithRemainingSpace(ItemStack stack) {
        // Minecraft first checks the selected and offhand slots.
        for (int slot = 0; slot < getContainerSize(); slot++) {
            ItemStack held = getItem(slot);
            if (ItemStack.isSameItemSameComponents(held, stack) && held.getCount() < ItemStack.MAX_STACK_SIZE) {
                return slot;
            }
        }
        return -1;
    }

    public int getFreeSlot() {
        for (int slot = 0; slot < getContainerSize(); slot++) {
            if (getItem(slot).isEmpty()) {
                return slot;
            }
        }
        return -1;
    }
}
