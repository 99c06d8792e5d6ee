// Stand-in for Minecraft's Block.
package net.minecraft.world.level.block;

import java.util.*;
import java.util.function.*;

import net.minecraft.core.*;
import net.minecraft.server.level.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.block.state.properties.*;

public class Block {
    private final Function<BlockState, List<ItemStack>> drops;
    private final BlockState defaultState;

    public Block(Function<BlockState, List<ItemStack>> drops, Property<?>... properties) {
        this.drops = drops;
        Map<Property<?>, Comparable<?>> values = new LinkedHashMap<>();
        for (Property<?> property : properties) {
            values.put(property, property.getPossibleValues().iterator().next());
        }
        defaultState = new BlockState(this, values);
    }

    public static Block byItem(Item item) {
        // Non-block items give null here; Minecraft gives air.
        return item instanceof BlockItem blockItem ? blockItem.getBlock() : null;
    }

    public static List<ItemStack> getDrops(BlockState state, ServerLevel level, BlockPos pos, BlockEntity blockEntity) {
        // Ignores level, position and block entity and applies the constructor's function;
        // Minecraft rolls the block's loot table.
        return state.getBlock().drops.apply(state);
    }

    public BlockState defaultBlockState() {
        return defaultState;
    }

    public ItemStack getCloneItemStack(Level level, BlockPos pos, BlockState state) {
        return new ItemStack(Item.BY_BLOCK.getOrDefault(this, Items.AIR));
    }
}
