// Working replacement for Modular Backpacks' FarmingPotItem.
package it.mralxart.modular_backpacks.items;

import java.util.*;

import it.mralxart.modular_backpacks.items.data.*;
import it.mralxart.modular_backpacks.recipe.*;
import net.minecraft.core.component.*;
import net.minecraft.nbt.*;
import net.minecraft.world.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;

public class FarmingPotItem extends Item {
    public static final DataComponentType<ItemStack> MODULE = new DataComponentType<>();
    public static final DataComponentType<SimpleContainer> SLOTS = new DataComponentType<>();
    public static final DataComponentType<CompoundTag> PROCESS = new DataComponentType<>();
    public static final List<FarmingPotRecipe> RECIPES = new ArrayList<>();
    private static final Set<Item> VALID_SEEDS = new HashSet<>();
    private static final Set<Item> VALID_SOILS = new HashSet<>();
    private final boolean gilded;

    public FarmingPotItem(boolean gilded) {
        this.gilded = gilded;
    }

    public static int getGrowthTime() {
        return 100;
    }

    public static void rebuildRecipeCache(Level level) {
        VALID_SEEDS.clear();
        VALID_SOILS.clear();
        for (FarmingPotRecipe recipe : RECIPES) {
            VALID_SEEDS.add(recipe.seed);
            VALID_SOILS.addAll(recipe.soil.items());
        }
    }

    public static FarmingPotRecipe findMatchingRecipe(ItemStack seed, ItemStack soil) {
        return RECIPES.stream().filter(recipe -> seed.getItem() == recipe.seed && recipe.soil.test(soil)).findFirst().orElse(null);
    }

    // Ticks the farming pot that the backpack carries as its module.
    public static void tickModule(ItemStack backpackStack, Level level) {
        ItemStack module = backpackStack.get(MODULE);
        if (module == null || !(module.getItem() instanceof FarmingPotItem pot)) {
            return;
        }
        SimpleContainer slots = pot.getSlots(module);
        int seedSlot = pot.getWaterSlots();
        int resultStart = seedSlot + pot.getSeedSlots() + pot.getSoilSlots();
        FarmingPotRecipe recipe = findMatchingRecipe(slots.getItem(seedSlot), slots.getItem(seedSlot + pot.getSeedSlots()));
        if (recipe == null) {
            module.set(PROCESS, new CompoundTag());
            return;
        }
        CompoundTag process = module.get(PROCESS);
        if (process == null) {
            module.set(PROCESS, process = new CompoundTag());
        }
        long gameTime = level.getGameTime();
        if (process.contains("FinishTime_0") && gameTime >= process.getLong("FinishTime_0")) {
            for (ItemStack result : recipe.generate(level.random)) {
                slots.addItem(result, resultStart, resultStart + pot.getOutputSlots());
            }
            process.remove("FinishTime_0");
        }
        if (!process.contains("FinishTime_0")) {
            process.putLong("FinishTime_0", gameTime + getGrowthTime());
            process.putInt("ProgressMax_0", getGrowthTime());
        }
        process.putInt("Progress_0", getGrowthTime() - (int) (process.getLong("FinishTime_0") - gameTime));
    }

    public SimpleContainer getSlots(ItemStack moduleStack) {
        SimpleContainer slots = moduleStack.get(SLOTS);
        if (slots == null) {
            moduleStack.set(SLOTS, slots = new SimpleContainer(getWaterSlots() + getSeedSlots() + getSoilSlots() + getOutputSlots()));
        }
        return slots;
    }

    public boolean isGilded() {
        return gilded;
    }

    public int getWaterSlots() {
        return 1;
    }

    public int getSeedSlots() {
        return 1;
    }

    public int getSoilSlots() {
        return 1;
    }

    public int getOutputSlots() {
        return gilded ? 6 : 3;
    }

    public ModuleSlotRole getSlotRole(ItemStack moduleStack, int index) {
        if (index < 3) {
            return ModuleSlotRole.values()[index];
        }
        return index < 3 + (gilded ? 6 : 3) ? ModuleSlotRole.RESULT : ModuleSlotRole.NONE;
    }

    public int[] getSlotPosition(int index) {
        return new int[]{index * 18, 0};
    }

    // The module's own check of what a slot accepts.
    public boolean canPlace(ItemStack moduleStack, int index, ItemStack stack) {
        return switch (getSlotRole(moduleStack, index)) {
            case WATER -> true;
            case SEED -> VALID_SEEDS.contains(stack.getItem());
            case SOIL -> VALID_SOILS.contains(stack.getItem());
            case RESULT, NONE -> false;
        };
    }
}
