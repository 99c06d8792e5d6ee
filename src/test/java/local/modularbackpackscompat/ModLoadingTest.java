/*
 * Provides the helpers and the one-time load that the other test classes import statically: id
 * places names in the test namespace, item registers a plain Item under such a name, and load
 * hands the mod class name and a fresh game folder to StandInLoader.load. Its own tests check what
 * loading registered and which config entries were kept.
 */
package local.modularbackpackscompat;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.*;
import java.util.*;

import local.modularbackpackscompat.client.*;
import local.modularbackpackscompat.mixin.*;
import local.modularbackpackscompat.network.*;

import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.*;
import net.neoforged.fml.loading.*;
import net.neoforged.neoforge.common.*;
import net.neoforged.neoforge.network.registration.*;

import org.junit.jupiter.api.*;

// Loads the mod once for all tests, as the loader does, with a config file of good and bad entries.
class ModLoadingTest {
    /**
     * These are registered when this class initializes, which the static imports in the other test
     * classes also trigger, and the config entries below refer to these ids.
     */
    static final Item RICH_SOIL = item("rich_soil");
    static final Item PLAIN_SOIL = item("plain_soil");
    static final Item MAPPED_SEED = item("mapped_seed");
    static final Item BERRY = item("berry");
    private static boolean loaded;

    static ResourceLocation id(String name) {
        return ResourceLocation.fromNamespaceAndPath("test", name);
    }

    static Item item(String name) {
        return BuiltInRegistries.ITEM.register(id(name), new Item());
    }

    @BeforeAll
    static synchronized void load() throws Exception {
        // Each test class calls load from its own setup, and PlayerTest calls it before every
        // test; the flag makes the file write and the load happen once per JVM, and synchronized
        // stops two parallel callers from both getting past the check.
        if (!loaded) {
            Path config = Files.createDirectories(Files.createTempDirectory("game").resolve("config"));
            // configKeepsValidEntries expects only the first two soil entries and the first seed
            // mapping to be kept.
            Files.writeString(config.resolve("modular_backpacks_compat-common.toml"), """
                    soil_effects = ["test:rich_soil;2.0;1.0", "test:plain_soil;1;0", "test:dead_soil;0;0", "Bad Id;1;0", "test:x;1"]
                    seed_mappings = ["test:mapped_seed;test:berry;2;4", "test:y;test:berry;3;1", "test:z;test:berry;a;1"]
                    """);
            StandInLoader.load(ModularBackpacksCompat.class.getName(), config.getParent());
            loaded = true;
        }
    }

    @Test
    void loadingAppliesMixinsAndRegisters() throws Exception {
        assertTrue(PayloadRegistrar.CLIENTBOUND.containsKey(SatchelInventorySyncPayload.TYPE));
        assertTrue(StandInLoader.listeners(NeoForge.EVENT_BUS).contains(CompatClientEvents.class));
        assertTrue(CropBlockAccessor.class.isAssignableFrom(CropBlock.class));
    }

    @Test
    void configKeepsValidEntries() {
        assertEquals(List.of("test:rich_soil;2.0;1.0", "test:plain_soil;1;0"), CompatConfig.SOIL_EFFECTS.get());
        assertEquals(List.of("test:mapped_seed;test:berry;2;4"), CompatConfig.SEED_MAPPINGS.get());
        // Each kept entry maps field by field: rich_soil;2.0;1.0 becomes SoilEffect(2.0, 1.0), and
        // mapped_seed;test:berry;2;4 becomes SeedMapping(BERRY, 2, 4).
        assertEquals(new CompatConfig.SoilEffect(2.0, 1.0), CompatConfig.getSoilEffect(RICH_SOIL));
        assertEquals(new CompatConfig.SeedMapping(BERRY, 2, 4), CompatConfig.getSeedMapping(MAPPED_SEED));
    }
}
