/*
 * Sends items that the player's inventory cannot take into the player's satchel while it is
 * accessible and active. This applies only to add calls with slot -1. At entry, a completely full
 * inventory hands the whole stack to the satchel and skips the original add. At return, whatever
 * the original add left in the stack is offered to the satchel. Both paths call
 * SatchelInventorySync.sendIfServer after placing items.
 */
package local.modularbackpackscompat.mixin;

import local.modularbackpackscompat.network.SatchelInventorySync;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.vercte.satchels.content.satchel.SatchelData;
import net.vercte.satchels.content.satchel.SatchelInventory;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = Inventory.class, remap = false)
public abstract class InventorySatchelInsertMixin {
    @Inject(method = "add(ILnet/minecraft/world/item/ItemStack;)Z", at = @At("HEAD"), cancellable = true, remap = false)
    private void modularBackpacksCompat$routeWhenInventoryIsFull(int slot, ItemStack stack, CallbackInfoReturnable<Boolean> cir) {
        // Calls naming an explicit slot, and empty stacks, are left entirely to the original add.
        if (slot != -1 || stack.isEmpty()) {
            return;
        }

        SatchelInventory satchel = modularBackpacksCompat$getActiveSatchel((Inventory) (Object) this);
        if (satchel == null) {
            return;
        }

        Inventory inventory = (Inventory) (Object) this;
        // If any slot can still absorb part of the stack, the original add runs first, and the
        // RETURN hook picks up the leftover.
        if (inventory.getSlotWithRemainingSpace(stack) >= 0 || inventory.getFreeSlot() >= 0) {
            return;
        }

        satchel.placeItemBackInInventory(stack);
        SatchelInventorySync.sendIfServer(satchel);
        // The result is true only when the satchel took the whole stack, judged by the stack being
        // empty afterwards.
        cir.setReturnValue(stack.isEmpty());
        cir.cancel();
    }

    @Inject(method = "add(ILnet/minecraft/world/item/ItemStack;)Z", at = @At("RETURN"), cancellable = true, remap = false)
    private void modularBackpacksCompat$routeRemainingItem(int slot, ItemStack stack, CallbackInfoReturnable<Boolean> cir) {
        if (slot != -1 || stack.isEmpty()) {
            return;
        }

        SatchelInventory satchel = modularBackpacksCompat$getActiveSatchel((Inventory) (Object) this);
        if (satchel == null) {
            return;
        }

        // The stack was non-empty at the guard above, so countBefore is positive. The result
        // becomes true only when this call emptied the stack; otherwise the original return value
        // stands.
        int countBefore = stack.getCount();
        satchel.placeItemBackInInventory(stack);
        SatchelInventorySync.sendIfServer(satchel);
        if (stack.isEmpty() && stack.getCount() < countBefore) {
            cir.setReturnValue(true);
        }
    }

    private static SatchelInventory modularBackpacksCompat$getActiveSatchel(Inventory inventory) {
        Player player = inventory.player;
        SatchelData data = SatchelData.get(player);
        // Yields a satchel only when the data reports both access and active state; otherwise both
        // hooks leave add untouched.
        return data.canAccess() && data.isActive() ? data.getSatchelInventory() : null;
    }
}
