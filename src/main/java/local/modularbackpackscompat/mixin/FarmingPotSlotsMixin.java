/*
 * Sets the farming pot's output slot count to 9 when gilded and 6 otherwise. Indices in that
 * output range are marked as RESULT slots and placed in a three-column grid. Slot order is water,
 * seed and soil first, then outputs, so both the role and position hooks derive the same range
 * from these counts.
 */
package local.modularbackpackscompat.mixin;

import it.mralxart.modular_backpacks.items.FarmingPotItem;
import it.mralxart.modular_backpacks.items.data.ModuleSlotRole;

import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = FarmingPotItem.class, remap = false)
public abstract class FarmingPotSlotsMixin {
    @Inject(method = "getOutputSlots", at = @At("HEAD"), cancellable = true, remap = false)
    private void modularBackpacksCompat$expandOutputSlots(CallbackInfoReturnable<Integer> cir) {
        FarmingPotItem self = (FarmingPotItem) (Object) this;
        // The upstream count is always replaced, so the slot range below always reflects these
        // values.
        cir.setReturnValue(self.isGilded() ? 9 : 6);
    }

    @Inject(method = "getSlotRole", at = @At("HEAD"), cancellable = true, remap = false)
    private void modularBackpacksCompat$markOutputSlots(
            ItemStack moduleStack,
            int index,
            CallbackInfoReturnable<ModuleSlotRole> cir
    ) {
        FarmingPotItem self = (FarmingPotItem) (Object) this;
        int resultStart = self.getWaterSlots() + self.getSeedSlots() + self.getSoilSlots();
        int resultEnd = resultStart + self.getOutputSlots();
        // Indices outside the output range fall through to the original getSlotRole.
        if (index >= resultStart && index < resultEnd) {
            cir.setReturnValue(ModuleSlotRole.RESULT);
        }
    }

    @Inject(method = "getSlotPosition", at = @At("HEAD"), cancellable = true, remap = false)
    private void modularBackpacksCompat$positionOutputSlots(int index, CallbackInfoReturnable<int[]> cir) {
        FarmingPotItem self = (FarmingPotItem) (Object) this;
        int resultStart = self.getWaterSlots() + self.getSeedSlots() + self.getSoilSlots();
        int outputIndex = index - resultStart;
        if (outputIndex < 0 || outputIndex >= self.getOutputSlots()) {
            return;
        }

        // Three columns at 18 pixels each, with rows starting at 118, or 136 when gilded. For
        // example, output index 4 gives column 1 and row 1, so x = -41 and y = 136, or 154 when
        // gilded.
        int x = -59 + (outputIndex % 3) * 18;
        int y = self.isGilded() ? 136 + (outputIndex / 3) * 18 : 118 + (outputIndex / 3) * 18;
        cir.setReturnValue(new int[]{x, y});
    }
}
