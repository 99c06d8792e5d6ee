// Stand-in for Minecraft's AbstractContainerMenu.
package net.minecraft.world.inventory;

import java.util.*;

import net.minecraft.resources.*;
import net.minecraft.world.item.*;

public class AbstractContainerMenu {
    public final ResourceLocation menuType;
    public final int containerId;
    public final List<ItemStack> slots;
    private ItemStack carried = ItemStack.EMPTY;

    public AbstractContainerMenu(ResourceLocation menuType, int containerId, int slotCount) {
        this.menuType = menuType;
        this.containerId = containerId;
        this.slots = new ArrayList<>(Collections.nCopies(slotCount, ItemStack.EMPTY));
    }

    public boolean isValidSlotIndex(int slot) {
        return slot >= 0 && slot < slots.size();
    }

    public void setItem(int slot, int stateId, ItemStack stack) {
        // Ignores stateId; Minecraft also stores it as the menu's state id.
        slots.set(slot, stack);
    }

    public ItemStack getCarried() {
        return carried;
    }

    public void setCarried(ItemStack carried) {
        this.carried = carried;
    }
}
