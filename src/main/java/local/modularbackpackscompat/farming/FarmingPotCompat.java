/*
 * Extends another mod's farming pot so that any seed with a known plant, or with a configured
 * mapping, can grow, and applies soil effects from the config. The hooks must run in order:
 * beginTick sets this thread's level, rememberInputs stores copies of the inputs, then
 * createFallbackRecipe, adjustLong, adjustInt and applyResultEffects read those thread-locals, and
 * endTick removes them. extendValidItems rebuilds the shared soil set and the seed-to-plant cache
 * from the registries, and findPlantForSeed fills that cache lazily. Fallback recipes yield either
 * the mapped output or the drops of the plant's mature state.
 */
package local.modularbackpackscompat.farming;

import it.mralxart.modular_backpacks.items.FarmingPotItem;
import it.mralxart.modular_backpacks.recipe.FarmingPotRecipe;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import local.modularbackpackscompat.CompatConfig;
import local.modularbackpackscompat.ModularBackpacksCompat;
import local.modularbackpackscompat.mixin.CropBlockAccessor;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.BonemealableBlock;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.block.state.properties.Property;
import net.neoforged.fml.ModList;
import net.neoforged.neoforge.common.Tags;

public final class FarmingPotCompat {
    private static final TagKey<Item> SEEDS = Tags.Items.SEEDS;
    /**
     * This is a concurrent set because it is shared across threads; extendValidItems refills it.
     */
    private static final Set<Item> KNOWN_SOILS = ConcurrentHashMap.newKeySet();
    /**
     * This caches which plant each seed grows; putIfAbsent keeps the first plant found for a seed.
     */
    private static final Map<Item, Block> PLANTS_BY_SEED = new ConcurrentHashMap<>();
    // Context of the farming pot currently being ticked on this thread.
    private static final ThreadLocal<Level> ACTIVE_LEVEL = new ThreadLocal<>();
    /**
     * The initial value is EMPTY, so a read before rememberInputs gives an empty stack instead of
     * null.
     */
    private static final ThreadLocal<ItemStack> ACTIVE_SEED = ThreadLocal.withInitial(() -> ItemStack.EMPTY);
    private static final ThreadLocal<ItemStack> ACTIVE_SOIL = ThreadLocal.withInitial(() -> ItemStack.EMPTY);

    private FarmingPotCompat() {
    }

    public static void beginTick(Level level) {
        ACTIVE_LEVEL.set(level);
        // Clearing seed and soil stops inputs from an earlier pot ticked on this thread from
        // leaking into this one.
        ACTIVE_SEED.set(ItemStack.EMPTY);
        ACTIVE_SOIL.set(ItemStack.EMPTY);
    }

    public static void endTick() {
        // remove() drops the thread's reference to the level once the tick is over.
        ACTIVE_LEVEL.remove();
        ACTIVE_SEED.remove();
        ACTIVE_SOIL.remove();
    }

    public static void rememberInputs(ItemStack seed, ItemStack soil) {
        // Copies keep later changes to the pot's own stacks from altering the remembered inputs.
        ACTIVE_SEED.set(seed.copy());
        ACTIVE_SOIL.set(soil.copy());
    }

    public static void extendValidItems(Level level, Set<Item> validSeeds, Set<Item> validSoils) {
        // Both caches are cleared first, so soils and plants from an earlier call survive only if
        // this call finds them again; both given sets are changed in place.
        KNOWN_SOILS.clear();
        KNOWN_SOILS.addAll(validSoils);
        PLANTS_BY_SEED.clear();

        // First pass: every growable block registers the seed it resolves to, which also marks
        // that item as a valid seed.
        for (Block block : BuiltInRegistries.BLOCK) {
            if (!isGrowablePlant(block)) {
                continue;
            }

            registerPlantSeed(block, level, validSeeds);
        }

        for (Item item : BuiltInRegistries.ITEM) {
            if (item == Items.AIR) {
                continue;
            }

            // An item can qualify for several reasons; the set ignores duplicates.
            if (item.builtInRegistryHolder().is(SEEDS)) {
                validSeeds.add(item);
            }

            if (PLANTS_BY_SEED.containsKey(item)) {
                validSeeds.add(item);
            }

            if (CompatConfig.getSoilEffect(item) != CompatConfig.SoilEffect.NONE) {
                validSoils.add(item);
                KNOWN_SOILS.add(item);
            }

            if (CompatConfig.hasSeedMapping(item)) {
                validSeeds.add(item);
            }
        }
    }

    public static FarmingPotRecipe createFallbackRecipe(ItemStack seed, ItemStack soil) {
        Level level = ACTIVE_LEVEL.get();
        // A null result means no tick context (outside beginTick/endTick), an unknown soil, or an
        // unresolvable seed.
        if (level == null || !isValidSoil(soil) || !isValidSeed(seed)) {
            return null;
        }

        CompatConfig.SeedMapping mapping = CompatConfig.getSeedMapping(seed.getItem());
        Block plant = findPlantForSeed(seed.getItem());
        if (mapping == null && plant == null) {
            return null;
        }

        // The placeholder is the mapped output, or else one of the seed itself; generate produces
        // the real results.
        List<FarmingPotRecipe.ResultEntry> placeholder = mapping == null
                ? List.of(new FarmingPotRecipe.ResultEntry(seed.getItem(), 1, 1, 1.0f))
                : List.of(new FarmingPotRecipe.ResultEntry(mapping.output(), mapping.min(), mapping.max(), 1.0f));
        return new FallbackRecipe(seed.getItem(), soil.getItem(), level, mapping, plant, placeholder);
    }

    public static List<ItemStack> applyResultEffects(List<ItemStack> results, RandomSource random) {
        // The list is returned as is unless Quality Food is loaded, so QualityFoodCompat and its
        // imports are touched only when that mod is present.
        if (results.isEmpty() || !ModList.get().isLoaded("quality_food")) {
            return results;
        }

        return QualityFoodCompat.applyResultEffects(results, random, ACTIVE_SEED.get(), ACTIVE_SOIL.get(), ACTIVE_LEVEL.get());
    }

    // Replaces the base growth time in a stored finish time with the soil-adjusted one.
    public static long adjustLong(String key, long value) {
        if (!key.startsWith("FinishTime_")) {
            return value;
        }

        int base = FarmingPotItem.getGrowthTime();
        int effective = getEffectiveGrowthTime(base, ACTIVE_SOIL.get());
        // For example, base 1200 at speed 1.5 gives an effective time of 800, and a stored finish
        // time of 5000 becomes 5000 - 1200 + 800 = 4600.
        return value - base + effective;
    }

    // Rescales stored progress values to the soil-adjusted growth time.
    public static int adjustInt(String key, int value) {
        int base = FarmingPotItem.getGrowthTime();
        int effective = getEffectiveGrowthTime(base, ACTIVE_SOIL.get());
        // The maximum becomes the effective time, and a nonzero progress shrinks by the saved time
        // without going below 0; with base 1200 and effective 800, progress 1000 becomes 600. A
        // speed below 1 makes the effective time larger, so progress then grows.
        if (key.startsWith("ProgressMax_")) {
            return effective;
        }
        if (key.startsWith("Progress_") && value != 0) {
            return Math.max(0, value - (base - effective));
        }
        return value;
    }

    private static int getEffectiveGrowthTime(int base, ItemStack soil) {
        double speed = CompatConfig.getSoilEffect(soil.getItem()).growthSpeed();
        // Rounding up keeps at least one tick: base 100 at speed 3 gives ceil(33.3) = 34, and a
        // very large speed gives 1. The speed is always positive because getSoilEffect rejects
        // non-positive values.
        return Math.max(1, (int) Math.ceil(base / speed));
    }

    private static boolean isValidSeed(ItemStack seed) {
        Item item = seed.getItem();
        // The cheap checks run first, because findPlantForSeed may scan the whole block registry.
        return seed.is(SEEDS)
                || CompatConfig.hasSeedMapping(item)
                || findPlantForSeed(item) != null;
    }

    private static boolean isValidSoil(ItemStack soil) {
        return KNOWN_SOILS.contains(soil.getItem());
    }

    private static Block findPlantForSeed(Item seed) {
        Block directBlock = Block.byItem(seed);
        Level level = ACTIVE_LEVEL.get();
        // A seed's own block counts only if that plant resolves back to this exact item.
        if (isGrowablePlant(directBlock) && getPlantSeed(directBlock, level) == seed) {
            PLANTS_BY_SEED.putIfAbsent(seed, directBlock);
            return directBlock;
        }

        // The cache is checked after the direct path and before the full scan.
        Block cached = PLANTS_BY_SEED.get(seed);
        if (cached != null) {
            return cached;
        }

        // The first matching block is cached; when nothing matches, nothing is cached, so the scan
        // runs again on every call for that item.
        for (Block block : BuiltInRegistries.BLOCK) {
            if (isGrowablePlant(block) && getPlantSeed(block, level) == seed) {
                PLANTS_BY_SEED.putIfAbsent(seed, block);
                return block;
            }
        }

        return null;
    }

    private static void registerPlantSeed(Block plant, Level level, Set<Item> validSeeds) {
        Item seed = getPlantSeed(plant, level);
        // Plants whose seed resolves to air add nothing.
        if (seed == Items.AIR) {
            return;
        }

        PLANTS_BY_SEED.putIfAbsent(seed, plant);
        validSeeds.add(seed);
    }

    private static boolean isGrowablePlant(Block block) {
        // A non-crop bonemealable block qualifies only if it has an age-like integer property,
        // which getMatureState uses to find the grown state.
        return block instanceof CropBlock
                || (block instanceof BonemealableBlock && findAgeProperty(block.defaultBlockState()) != null);
    }

    private static Item getBaseSeed(CropBlock crop) {
        try {
            // The mixin accessor reads the crop's base seed; any runtime or linkage error gives
            // air, and the caller then falls back to the clone item.
            return ((CropBlockAccessor) crop).modularBackpacksCompat$getBaseSeedId().asItem();
        } catch (RuntimeException | LinkageError ignored) {
            return Items.AIR;
        }
    }

    private static Item getPlantSeed(Block plant, Level level) {
        if (plant instanceof CropBlock crop) {
            Item baseSeed = getBaseSeed(crop);
            if (baseSeed != Items.AIR) {
                return baseSeed;
            }
        }

        try {
            // The clone item is asked for at the origin with the default state; any exception or
            // linkage error is treated as having no seed.
            ItemStack clone = plant.getCloneItemStack(level, BlockPos.ZERO, plant.defaultBlockState());
            return clone.isEmpty() ? Items.AIR : clone.getItem();
        } catch (RuntimeException | LinkageError ignored) {
            return Items.AIR;
        }
    }

    private static IntegerProperty findAgeProperty(BlockState state) {
        for (Property<?> property : state.getProperties()) {
            if (property instanceof IntegerProperty integerProperty
                    && (property.getName().equals("age") || property.getName().endsWith("_age"))) {
                return integerProperty;
            }
        }
        return null;
    }

    private static BlockState getMatureState(Block plant) {
        if (plant instanceof CropBlock crop) {
            return crop.getStateForAge(crop.getMaxAge());
        }

        BlockState state = plant.defaultBlockState();
        IntegerProperty age = findAgeProperty(state);
        if (age == null) {
            return state;
        }

        // This takes the highest allowed value, so ages 0..3 give 3; orElse(0) applies only to an
        // empty value set.
        int maxAge = age.getPossibleValues().stream().mapToInt(Integer::intValue).max().orElse(0);
        return state.setValue(age, maxAge);
    }

    /**
     * Every fallback recipe shares the id "fallback_farming" and keeps the level for generating
     * drops.
     */
    private static final class FallbackRecipe extends FarmingPotRecipe {
        private final Level level;
        private final CompatConfig.SeedMapping mapping;
        private final Block plant;

        private FallbackRecipe(Item seed, Item soil, Level level, CompatConfig.SeedMapping mapping, Block plant, List<ResultEntry> placeholder) {
            super(
                    ResourceLocation.fromNamespaceAndPath(ModularBackpacksCompat.MOD_ID, "fallback_farming"),
                    seed,
                    Ingredient.of(soil),
                    true,
                    placeholder,
                    Set.of(),
                    false
            );
            this.level = level;
            this.mapping = mapping;
            this.plant = plant;
        }

        @Override
        public List<ItemStack> generate(RandomSource random) {
            if (mapping != null) {
                int count = mapping.min();
                if (mapping.max() > mapping.min()) {
                    // The count is uniform in [min, max]; for a range of 1..3, 1 + nextInt(3)
                    // yields 1, 2 or 3.
                    count += random.nextInt(mapping.max() - mapping.min() + 1);
                }
                return List.of(new ItemStack(mapping.output(), count));
            }

            // Drops are produced only on a server level with a known plant; otherwise the result
            // is empty.
            if (!(level instanceof ServerLevel serverLevel) || plant == null) {
                return List.of();
            }

            BlockState mature = FarmingPotCompat.getMatureState(plant);
            // The mature state's loot is rolled at the origin with no block entity, and empty
            // stacks are dropped before copies are returned.
            return Block.getDrops(mature, serverLevel, BlockPos.ZERO, null).stream()
                    .filter(stack -> !stack.isEmpty())
                    .map(ItemStack::copy)
                    .toList();
        }
    }
}
