// Stand-in for Minecraft's Player.
package net.minecraft.world.entity.player;

import net.minecraft.resources.*;
import net.minecraft.world.inventory.*;

public abstract class Player {
    public final AbstractContainerMenu inventoryMenu = new AbstractContainerMenu(ResourceLocation.fromNamespaceAndPath("minecraft", "inventory"), 0, 46);
    public AbstractContainerMenu containerMenu = inventoryMenu;
    private final Inventory inventory = new Inventory(this);

    public Inventory getInventory() {
        return inventory;
    }
}
