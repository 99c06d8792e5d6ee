/*
 * Adds the Curios button to backpack screens after they initialize, as long as the Curios client
 * config has its button enabled. It runs on every Init.Post, so the button is added again each
 * time the screen rebuilds its widgets.
 */
package local.modularbackpackscompat.client;

import it.mralxart.modular_backpacks.client.gui.BackpackScreen;

import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.client.event.ScreenEvent;

import top.theillusivec4.curios.client.CuriosClientConfig;

public final class CompatClientEvents {
    private CompatClientEvents() {
    }

    @SubscribeEvent
    public static void onScreenInit(ScreenEvent.Init.Post event) {
        if (!(event.getScreen() instanceof BackpackScreen screen)) {
            return;
        }

        if (!CuriosClientConfig.CLIENT.enableButton.get()) {
            return;
        }

        // addListener registers the button as both a child and a renderable of the screen.
        event.addListener(new BackpackCuriosButton(screen));
    }
}
