/*
 * Routes several static FarmingPotItem methods through FarmingPotCompat. Rebuilding the recipe
 * cache also extends the seed and soil sets. Each recipe lookup first records its inputs, then
 * falls back to a compat recipe when nothing matched. Inside tickModule, beginTick runs at entry
 * and endTick at return. Between the two, every generate call and every putLong or putInt on a
 * CompoundTag is passed through compat methods, so their adjustments apply only inside that
 * window.
 */
package local.modularbackpackscompat.mixin;

import it.mralxart.modular_backpacks.items.FarmingPotItem;
import it.mralxart.modular_backpacks.recipe.FarmingPotRecipe;

import java.util.List;
import java.util.Set;

import local.modularbackpackscompat.farming.FarmingPotCompat;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = FarmingPotItem.class, remap = false)
public abstract class FarmingPotMixin {
    /**
     * These are the item class's own set objects, shadowed rather than copied, and they are handed
     * by reference to extendValidItems.
     */
    @Shadow @Final private static Set<Item> VALID_SOILS;
    @Shadow @Final private static Set<Item> VALID_SEEDS;

    /**
     * After the upstream cache is rebuilt, extend the valid seed and soil sets
     * with the additional items accepted by the compat layer.
     */
    @Inject(method = "rebuildRecipeCache", at = @At("TAIL"), remap = false)
    private static void modularBackpacksCompat$extendCache(Level level, CallbackInfo ci) {
        FarmingPotCompat.extendValidItems(level, VALID_SEEDS, VALID_SOILS);
    }

    @Inject(method = "findMatchingRecipe", at = @At("HEAD"), remap = false)
    private static void modularBackpacksCompat$rememberInputs(
            ItemStack seedItem,
            ItemStack soilItem,
            CallbackInfoReturnable<FarmingPotRecipe> cir
    ) {
        // Runs before any upstream matching, so the compat layer sees the inputs of the lookup in
        // progress even when it later returns early.
        FarmingPotCompat.rememberInputs(seedItem, soilItem);
    }

    @Inject(method = "findMatchingRecipe", at = @At("RETURN"), cancellable = true, remap = false)
    private static void modularBackpacksCompat$addFallbackRecipe(
            ItemStack seedItem,
            ItemStack soilItem,
            CallbackInfoReturnable<FarmingPotRecipe> cir
    ) {
        // An upstream match always wins, and the fallback is consulted only when the upstream
        // returned null. If the fallback is also null, the null result stands.
        if (cir.getReturnValue() != null) {
            return;
        }

        FarmingPotRecipe fallbackRecipe = FarmingPotCompat.createFallbackRecipe(seedItem, soilItem);
        if (fallbackRecipe != null) {
            cir.setReturnValue(fallbackRecipe);
        }
    }

    @Inject(method = "tickModule", at = @At("HEAD"), remap = false)
    private static void modularBackpacksCompat$beginTick(ItemStack backpackStack, Level level, CallbackInfo ci) {
        // Opens the per-tick context with the level; the redirects below run after this and before
        // endTick.
        FarmingPotCompat.beginTick(level);
    }

    @Inject(method = "tickModule", at = @At("RETURN"), remap = false)
    private static void modularBackpacksCompat$endTick(ItemStack backpackStack, Level level, CallbackInfo ci) {
        FarmingPotCompat.endTick();
    }

    @Redirect(
            method = "tickModule",
            at = @At(
                    value = "INVOKE",
                    target = "Lit/mralxart/modular_backpacks/recipe/FarmingPotRecipe;generate(Lnet/minecraft/util/RandomSource;)Ljava/util/List;"
            ),
            remap = false
    )
    private static List<ItemStack> modularBackpacksCompat$applyQuality(FarmingPotRecipe recipe, RandomSource random) {
        // The generated drops and the same RandomSource go to applyResultEffects, and its list
        // replaces the one tickModule would have used.
        return FarmingPotCompat.applyResultEffects(recipe.generate(random), random);
    }

    @Redirect(
            method = "tickModule",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/nbt/CompoundTag;putLong(Ljava/lang/String;J)V"
            ),
            remap = false
    )
    private static void modularBackpacksCompat$adjustFinishTime(CompoundTag processData, String key, long value) {
        // Every putLong in tickModule is intercepted whatever the key. adjustLong decides per key,
        // and the original key is always kept.
        processData.putLong(key, FarmingPotCompat.adjustLong(key, value));
    }

    @Redirect(
            method = "tickModule",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/nbt/CompoundTag;putInt(Ljava/lang/String;I)V"
            ),
            remap = false
    )
    private static void modularBackpacksCompat$adjustProgress(CompoundTag processData, String key, int value) {
        // The same applies to putInt: the key is unchanged and only the stored value may be
        // altered.
        processData.putInt(key, FarmingPotCompat.adjustInt(key, value));
    }
}
