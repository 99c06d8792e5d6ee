// Working replacement for Satchels' SatchelInventory.
package net.vercte.satchels.content.satchel;

import net.minecraft.world.*;
import net.minecraft.world.item.*;

public class SatchelInventory extends SimpleContainer {
    private final SatchelData parent;

    public SatchelInventory(SatchelData parent) {
        super(6);
        this.parent = parent;
    }

    public SatchelData getParent() {
        return parent;
    }

    public void placeItemBackInInventory(ItemStack stack) {
        addItem(stack, 0, getContainerSize());
    }
}
