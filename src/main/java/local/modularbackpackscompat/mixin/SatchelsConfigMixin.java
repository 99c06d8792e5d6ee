/*
 * Makes SatchelsCommonConfig.isAllowed answer true for the modular_backpacks backpack menu,
 * leaving every other menu name to the config's own answer.
 */
package local.modularbackpackscompat.mixin;

import net.minecraft.resources.ResourceLocation;
import net.vercte.satchels.SatchelsCommonConfig;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = SatchelsCommonConfig.class, remap = false)
public abstract class SatchelsConfigMixin {
    private static final ResourceLocation BACKPACK_MENU = ResourceLocation.fromNamespaceAndPath(
            "modular_backpacks",
            "backpack_menu"
    );

    @Inject(method = "isAllowed", at = @At("RETURN"), cancellable = true, remap = false)
    private static void modularBackpacksCompat$allowBackpackMenu(ResourceLocation menuName, CallbackInfoReturnable<Boolean> cir) {
        // Runs at return, so the config is evaluated first. A false result for this one id is
        // replaced by true, while other ids keep the original value.
        if (BACKPACK_MENU.equals(menuName)) {
            cir.setReturnValue(true);
        }
    }
}
