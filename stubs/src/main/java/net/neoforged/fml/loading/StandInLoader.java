// Stand-in for FML's mod loading: constructs the @Mod class, loads its config, posts setup events.
package net.neoforged.fml.loading;

import java.lang.reflect.*;
import java.nio.file.*;
import java.util.*;

import com.electronwill.nightconfig.core.*;
import com.electronwill.nightconfig.toml.*;
import net.neoforged.bus.api.*;
import net.neoforged.fml.*;
import net.neoforged.fml.config.*;
import net.neoforged.fml.event.lifecycle.*;
import net.neoforged.neoforge.common.*;
import net.neoforged.neoforge.network.event.*;
import net.neoforged.neoforge.network.registration.*;

public final class StandInLoader {
    private StandInLoader() {
    }

    public static void main(String[] args) throws Exception {
        load(args[0], Path.of(""));
    }

    public static ModContainer load(String modClass, Path gameDirectory) throws Exception {
        Config modsToml = MixinAgent.modsToml();
        // Only the first mods entry is loaded; FML loads every one listed.
        Config mod = modsToml.<List<Config>>get("mods").get(0);
        String modId = mod.get("modId");
        ModList.get().mods.add(modId);
        IEventBus modBus = BusBuilder.builder().build();
        ModContainer container = new ModContainer();
        Class.forName(modClass).getConstructor(IEventBus.class, ModContainer.class).newInstance(modBus, container);
        System.out.println("Loaded " + modId + " " + mod.get("version") + " with mixin configs " + MixinAgent.mixinConfigs(modsToml));
        ModConfigSpec common = container.configs.get(ModConfig.Type.COMMON);
        Path file = gameDirectory.resolve("config/" + modId + "-common.toml");
        // A missing file only leaves the defaults in place; FML also writes a default file.
        common.acceptConfig(Files.exists(file) ? TomlFormat.instance().createParser().parse(Files.readString(file)) : null);
        common.values.forEach(value -> System.out.println("Config " + value.path + " = " + value.get()));
        modBus.post(new RegisterPayloadHandlersEvent());
        modBus.post(new FMLClientSetupEvent());
        System.out.println("Payloads: " + PayloadRegistrar.CLIENTBOUND.keySet());
        System.out.println("NeoForge.EVENT_BUS listeners: " + listeners(NeoForge.EVENT_BUS));
        return container;
    }

    // The bus does not list its listeners, so read the map it keeps them in.
    public static Set<Object> listeners(IEventBus bus) throws ReflectiveOperationException {
        Field listeners = bus.getClass().getDeclaredField("listeners");
        listeners.setAccessible(true);
        return ((Map<Object, ?>) listeners.get(bus)).keySet();
    }
}
