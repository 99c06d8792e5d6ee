/*
 * Checks the farming pot module with the compat mod loaded: which seeds and soils its slots take,
 * what each kind of seed yields, how a soil's config entry changes growth time and harvest
 * quality, and how many output slots the plain and gilded pots get. Every growth check goes
 * through grow, which puts a seed and a soil into a module and then, once per loop, advances one
 * level tick and runs one module tick.
 */
package local.modularbackpackscompat;

import static local.modularbackpackscompat.ModLoadingTest.*;
import static org.junit.jupiter.api.Assertions.*;

import de.cadentem.quality_food.core.codecs.*;
import de.cadentem.quality_food.registry.*;
import de.cadentem.quality_food.util.*;
import it.mralxart.modular_backpacks.client.gui.*;
import it.mralxart.modular_backpacks.items.*;
import it.mralxart.modular_backpacks.items.data.*;

import java.util.*;

import net.minecraft.client.gui.*;
import net.minecraft.core.registries.*;
import net.minecraft.server.level.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.*;
import net.neoforged.neoforge.common.*;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class FarmingPotTest {
    /**
     * Shared by every test and its clock only moves forward, so each grow call starts from
     * wherever the previous one left the game time; the tests rely on a fresh module, never a
     * fresh clock.
     */
    static final ServerLevel LEVEL = new ServerLevel();
    static final FarmingPotItem POT = new FarmingPotItem(false);
    static final Item TAGGED_SEED = item("tagged_seed");
    static final Item CROP_SEED = item("crop_seed");
    static final Item WHEAT = item("wheat");

    @BeforeAll
    static void setUp() throws Exception {
        load();
        // The seeds tag is this item's only link to farming: no crop block or seed mapping names
        // it, so the tests expect the pot to accept it but harvest nothing.
        TAGGED_SEED.builtInRegistryHolder().tags.add(Tags.Items.SEEDS);
        BuiltInRegistries.BLOCK.register(id("crop"), new CropBlock(CROP_SEED,
                state -> state.getValue(CropBlock.AGE) == 7 ? List.of(new ItemStack(WHEAT), new ItemStack(CROP_SEED, 2)) : List.of()));
        // canPlace consults only the seed and soil sets this fills from RECIPES, so it has to run
        // after the mod load and the crop registration above.
        FarmingPotItem.rebuildRecipeCache(LEVEL);
        var qualityTypes = LEVEL.registryAccess().registryOrThrow(QFComponents.QUALITY_TYPE_REGISTRY);
        qualityTypes.register(id("gold"), new QualityType(2, 0.0));
        qualityTypes.register(id("iron"), new QualityType(1, 0.0));
    }

    // Ticks the pot module with the seed on the soil, then answers what stands in the slot.
    static ItemStack grow(ItemStack module, ItemStack seed, Item soil, int ticks, int slot) {
        ItemStack backpack = new ItemStack(WHEAT);
        backpack.set(FarmingPotItem.MODULE, module);
        FarmingPotItem pot = (FarmingPotItem) module.getItem();
        pot.getSlots(module).setItem(1, seed);
        pot.getSlots(module).setItem(2, new ItemStack(soil));
        for (int tick = 0; tick < ticks; tick++) {
            // Time moves before each module tick, and the first module tick only records the
            // finish time, so a growth time of N harvests on call N+1; that is why the tests run
            // 101 ticks for 100 and 51 for 50.
            LEVEL.tickTime();
            FarmingPotItem.tickModule(backpack, LEVEL);
        }
        return pot.getSlots(module).getItem(slot);
    }

    static ItemStack grow(Item seed, Item soil, int ticks, int slot) {
        return grow(new ItemStack(POT), new ItemStack(seed), soil, ticks, slot);
    }

    @Test
    void potAcceptsTaggedCropAndMappedSeedsAndConfiguredSoils() {
        for (Item seed : List.of(TAGGED_SEED, CROP_SEED, MAPPED_SEED)) {
            assertTrue(POT.canPlace(null, 1, new ItemStack(seed)));
        }
        assertTrue(POT.canPlace(null, 2, new ItemStack(RICH_SOIL)));
        assertFalse(POT.canPlace(null, 1, new ItemStack(BERRY)));
        assertFalse(POT.canPlace(null, 2, new ItemStack(BERRY)));
    }

    @Test
    void seedsWithoutRecipeHarvestMappingOrMatureCrop() {
        int count = grow(MAPPED_SEED, PLAIN_SOIL, 101, 3).getCount();
        assertTrue(count >= 2 && count <= 4);
        assertSame(WHEAT, grow(CROP_SEED, PLAIN_SOIL, 101, 3).getItem());
        assertEquals(2, grow(CROP_SEED, PLAIN_SOIL, 101, 4).getCount());
        assertTrue(grow(TAGGED_SEED, PLAIN_SOIL, 101, 3).isEmpty());
    }

    @Test
    void fastSoilShortensGrowthAndRescalesProgress() {
        ItemStack module = new ItemStack(POT);
        // Ten ticks put the last one nine ticks after the first, so Progress_0 is 9, while
        // ProgressMax_0 of 50 matches the 100-tick growth time divided by the 2.0 in rich soil's
        // entry.
        grow(module, new ItemStack(MAPPED_SEED), RICH_SOIL, 10, 3);
        assertEquals(9, module.get(FarmingPotItem.PROCESS).getInt("Progress_0"));
        assertEquals(50, module.get(FarmingPotItem.PROCESS).getInt("ProgressMax_0"));
        // With a 50-tick growth the finish time is start + 50: fifty ticks end at start + 49 with
        // slot 3 still empty, and the 51st tick reaches the finish and harvests.
        assertTrue(grow(MAPPED_SEED, RICH_SOIL, 50, 3).isEmpty());
        assertSame(BERRY, grow(MAPPED_SEED, RICH_SOIL, 51, 3).getItem());
    }

    @Test
    void harvestTakesSeedQualityOrRollsWithSoilBonus() {
        ItemStack seed = new ItemStack(MAPPED_SEED);
        QualityUtils.applyQuality(seed, new Quality(3));
        assertEquals(3, QualityUtils.getQuality(grow(new ItemStack(POT), seed, PLAIN_SOIL, 101, 3)).level());
        assertEquals(2, QualityUtils.getQuality(grow(MAPPED_SEED, RICH_SOIL, 101, 3)).level());
        assertEquals(0, QualityUtils.getQuality(grow(MAPPED_SEED, PLAIN_SOIL, 101, 3)).level());
    }

    @Test
    void outputHasSixSlotsOrNineGildedAndScreenShowsThem() {
        ItemStack module = new ItemStack(POT);
        // Full wheat stacks in slots 3 to 5 leave slot 6 as the only place the berries can land.
        for (int slot = 3; slot < 6; slot++) {
            POT.getSlots(module).setItem(slot, new ItemStack(WHEAT, 64));
        }
        assertSame(BERRY, grow(module, new ItemStack(MAPPED_SEED), PLAIN_SOIL, 101, 6).getItem());
        FarmingPotItem gilded = new FarmingPotItem(true);
        assertEquals(ModuleSlotRole.RESULT, gilded.getSlotRole(module, 11));
        assertArrayEquals(new int[]{-23, 172}, gilded.getSlotPosition(11));
        for (FarmingPotItem pot : List.of(POT, gilded)) {
            GuiGraphics graphics = new GuiGraphics();
            new BackpackScreen(null, new ItemStack(pot)).render(graphics, 0, 0, 0);
            // The sixth grid the panel draws is the output row, one 18-pixel cell per output: 162
            // = 9 × 18 for the gilded pot and 108 = 6 × 18 for the plain one.
            assertTrue(graphics.drawn.get(5).endsWith((pot.isGilded() ? 162 : 108) + "x18"));
        }
    }
}
