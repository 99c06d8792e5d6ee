/*
 * Stops the client from applying container slot updates whose index the menu itself reports as
 * invalid. The check only applies to the local player's currently open menu or their inventory
 * menu, where the update is logged and cancelled before the original setItem body runs.
 */
package local.modularbackpackscompat.mixin;

import com.mojang.logging.LogUtils;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;

import org.slf4j.Logger;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = AbstractContainerMenu.class, remap = false)
public abstract class BackpackContainerBoundsMixin {
    private static final Logger LOGGER = LogUtils.getLogger();

    @Inject(method = "setItem", at = @At("HEAD"), cancellable = true, remap = false)
    private void modularBackpacksCompat$ignoreInvalidClientSlot(
            int slot,
            int stateId,
            ItemStack stack,
            CallbackInfo ci
    ) {
        AbstractContainerMenu self = (AbstractContainerMenu) (Object) this;
        if (self.isValidSlotIndex(slot)) {
            return;
        }

        Minecraft minecraft = Minecraft.getInstance();
        LocalPlayer player = minecraft.player;
        // Other menus, including any menu when no local player exists, reach the original method
        // even with a bad index. The warning records the slot count and menu class so the mismatch
        // can be traced.
        if (player != null && (self == player.containerMenu || self == player.inventoryMenu)) {
            LOGGER.warn(
                    "Ignored invalid client container slot update: slot={}, size={}, menu={}, stateId={}",
                    slot,
                    self.slots.size(),
                    self.getClass().getName(),
                    stateId
            );
            ci.cancel();
        }
    }
}
