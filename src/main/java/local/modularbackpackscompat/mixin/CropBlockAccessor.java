/*
 * Exposes CropBlock's getBaseSeedId through a Mixin invoker so other code can ask a crop block for
 * its seed item.
 */
package local.modularbackpackscompat.mixin;

import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.CropBlock;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(CropBlock.class)
public interface CropBlockAccessor {
    @Invoker("getBaseSeedId")
    ItemLike modularBackpacksCompat$getBaseSeedId();
}
