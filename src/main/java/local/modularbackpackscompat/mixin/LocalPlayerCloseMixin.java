/*
 * Hooks the start of LocalPlayer.closeContainer: when
 * BackpackCloseHelper.consumeClientCloseScreenSuppression() returns true, the close goes through
 * the helper's closeContainerWithoutClearingScreen and the original body is skipped; otherwise the
 * original close runs unchanged.
 */
package local.modularbackpackscompat.mixin;

import local.modularbackpackscompat.client.BackpackCloseHelper;

import net.minecraft.client.player.LocalPlayer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = LocalPlayer.class, remap = false)
public abstract class LocalPlayerCloseMixin {
    @Inject(method = "closeContainer", at = @At("HEAD"), cancellable = true, remap = false)
    private void modularBackpacksCompat$keepBackpackScreen(CallbackInfo ci) {
        if (BackpackCloseHelper.consumeClientCloseScreenSuppression()) {
            BackpackCloseHelper.closeContainerWithoutClearingScreen((LocalPlayer) (Object) this);
            // Cancelling stops the original body from running as well, after the helper has
            // already closed the container.
            ci.cancel();
        }
    }
}
