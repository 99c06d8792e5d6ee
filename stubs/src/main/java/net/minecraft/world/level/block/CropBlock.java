// Stand-in for Minecraft's CropBlock.
package net.minecraft.world.level.block;

import java.util.*;
import java.util.function.*;

import net.minecraft.core.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.block.state.properties.*;

public class CropBlock extends Block implements BonemealableBlock {
    public static final IntegerProperty AGE = IntegerProperty.create("age", 0, 7);
    private final Item seed;

    public CropBlock(Item seed, Function<BlockState, List<ItemStack>> drops) {
        super(drops, AGE);
        this.seed = seed;
    }

    protected ItemLike getBaseSeedId() {
        // Gives the seed passed to the constructor, while Minecraft's CropBlock returns wheat
        // seeds unless a subclass overrides this.
        return seed;
    }

    public int getMaxAge() {
        return 7;
    }

    public BlockState getStateForAge(int age) {
        return defaultBlockState().setValue(AGE, age);
    }

    @Override
    public ItemStack getCloneItemStack(Level level, BlockPos pos, BlockState state) {
        return new ItemStack(getBaseSeedId());
    }
}
