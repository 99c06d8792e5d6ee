// Stand-in for Minecraft's SimpleContainer.
package net.minecraft.world;

import java.util.*;

import net.minecraft.world.item.*;

public class SimpleContainer {
    private final List<ItemStack> items;

    public SimpleContainer(int size) {
        items = new ArrayList<>(Collections.nCopies(size, ItemStack.EMPTY));
    }

    public int getContainerSize() {
        return items.size();
    }

    public ItemStack getItem(int slot) {
        return items.get(slot);
    }

    public void setItem(int slot, ItemStack stack) {
        items.set(slot, stack);
    }

    // Moves as much of the stack as fits into the slots from..to-1: onto equal stacks first, then into empty slots.
    public void addItem(ItemStack stack, int from, int to) {
        for (int pass = 0; pass < 2; pass++) {
            for (int slot = from; slot < to && !stack.isEmpty(); slot++) {
                ItemStack held = items.get(slot);
                if (held.isEmpty() ? pass == 1 : pass == 0 && ItemStack.isSameItemSameComponents(held, stack)) {
                    if (held.isEmpty()) {
                        items.set(slot, held = stack.copyWithCount(0));
                    }
                    // Caps every stack at 64; Minecraft uses the smaller of the item's and the
                    // container's limits.
                    int moved = Math.min(stack.getCount(), ItemStack.MAX_STACK_SIZE - held.getCount());
                    held.grow(moved);
                    stack.shrink(moved);
                }
            }
        }
    }
}
