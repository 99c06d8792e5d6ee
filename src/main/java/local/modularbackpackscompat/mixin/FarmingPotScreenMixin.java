/*
 * Widens two output grids drawn by the backpack screen's module panel. The sixth and tenth
 * PanelSection.grid calls in renderActiveModulePanel (ordinals 5 and 9) get their first argument
 * rewritten.
 */
package local.modularbackpackscompat.mixin;

import it.mralxart.modular_backpacks.client.gui.BackpackScreen;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyArg;

@Mixin(value = BackpackScreen.class, remap = false)
public abstract class FarmingPotScreenMixin {
    private static final String PANEL_SECTION_GRID =
            "Lit/mralxart/modular_backpacks/client/gui/BackpackScreen$PanelSection;grid(II)"
                    + "Lit/mralxart/modular_backpacks/client/gui/BackpackScreen$PanelSection;";

    @ModifyArg(
            method = "renderActiveModulePanel",
            at = @At(
                    value = "INVOKE",
                    target = PANEL_SECTION_GRID,
                    ordinal = 5
            ),
            index = 0,
            remap = false
    )
    private static int modularBackpacksCompat$expandGildedOutputSection(int columns) {
        // Only an exact 6 becomes 9. Any other value passes through, so a call at this ordinal
        // with a different width is unaffected.
        return columns == 6 ? 9 : columns;
    }

    @ModifyArg(
            method = "renderActiveModulePanel",
            at = @At(
                    value = "INVOKE",
                    target = PANEL_SECTION_GRID,
                    ordinal = 9
            ),
            index = 0,
            remap = false
    )
    private static int modularBackpacksCompat$expandRegularOutputSection(int columns) {
        // Likewise, only a width of 3 is doubled to 6, and other widths are returned as given.
        return columns == 3 ? 6 : columns;
    }
}
