/*
 * Registers a common config and two mod-bus listeners. One sets up a server-to-client payload that
 * overwrites the local player's satchel slots. The other subscribes client event handlers, and
 * each listener does nothing unless the mods it relies on are loaded.
 */
package local.modularbackpackscompat;

import local.modularbackpackscompat.client.CompatClientEvents;
import local.modularbackpackscompat.network.SatchelInventorySyncPayload;

import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.vercte.satchels.content.satchel.SatchelData;
import net.vercte.satchels.content.satchel.SatchelInventory;

@Mod(ModularBackpacksCompat.MOD_ID)
public final class ModularBackpacksCompat {
    public static final String MOD_ID = "modular_backpacks_compat";

    public ModularBackpacksCompat(IEventBus modEventBus, ModContainer modContainer) {
        modContainer.registerConfig(ModConfig.Type.COMMON, CompatConfig.SPEC);
        modEventBus.addListener(ModularBackpacksCompat::registerPayloads);
        modEventBus.addListener(ModularBackpacksCompat::registerClientEvents);
    }

    private static void registerPayloads(RegisterPayloadHandlersEvent event) {
        // Without Satchels the handler is never registered, so its Satchels classes are never
        // reached.
        if (!ModList.get().isLoaded("satchels")) {
            return;
        }

        event.registrar("1").playToClient(
                SatchelInventorySyncPayload.TYPE,
                SatchelInventorySyncPayload.STREAM_CODEC,
                (payload, context) -> context.enqueueWork(() -> {
                    Player player = context.player();
                    if (player == null) {
                        return;
                    }

                    SatchelInventory inventory = SatchelData
                            .get(player)
                            .getSatchelInventory();
                    // Reads exactly SLOT_COUNT entries, so payload.items() must hold at least that
                    // many; copy() keeps the inventory from sharing stacks with the payload.
                    for (int slot = 0; slot < SatchelInventorySyncPayload.SLOT_COUNT; slot++) {
                        inventory.setItem(slot, payload.items().get(slot).copy());
                    }
                })
        );
    }

    private static void registerClientEvents(FMLClientSetupEvent event) {
        // Both modular_backpacks and curios must be present; registering the class subscribes its
        // static handlers.
        if (!ModList.get().isLoaded("modular_backpacks") || !ModList.get().isLoaded("curios")) {
            return;
        }

        NeoForge.EVENT_BUS.register(CompatClientEvents.class);
    }
}
