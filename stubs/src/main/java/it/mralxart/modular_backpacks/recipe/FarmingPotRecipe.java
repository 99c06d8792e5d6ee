// Working replacement for Modular Backpacks' FarmingPotRecipe.
package it.mralxart.modular_backpacks.recipe;

import java.util.*;

import net.minecraft.resources.*;
import net.minecraft.util.*;
import net.minecraft.world.item.*;
import net.minecraft.world.item.crafting.*;

public class FarmingPotRecipe {
    public final Item seed;
    public final Ingredient soil;
    private final List<ResultEntry> results;

    public FarmingPotRecipe(ResourceLocation id, Item seed, Ingredient soil, boolean requiresWater, List<ResultEntry> results,
            Set<ResourceLocation> biomes, boolean gildedOnly) {
        this.seed = seed;
        this.soil = soil;
        this.results = results;
    }

    public List<ItemStack> generate(RandomSource random) {
        List<ItemStack> stacks = new ArrayList<>();
        for (ResultEntry entry : results) {
            if (random.nextDouble() < entry.chance()) {
                stacks.add(new ItemStack(entry.item(), entry.min() + random.nextInt(entry.max() - entry.min() + 1)));
            }
        }
        return stacks;
    }

    public record ResultEntry(Item item, int min, int max, float chance) {
    }
}
