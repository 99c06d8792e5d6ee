// Stand-in for Minecraft's ItemStack.
package net.minecraft.world.item;

import java.util.*;

import net.minecraft.core.component.*;
import net.minecraft.core.registries.*;
import net.minecraft.network.*;
import net.minecraft.network.codec.*;
import net.minecraft.resources.*;
import net.minecraft.tags.*;
import net.minecraft.world.level.*;

public final class ItemStack {
    /**
     * One cap of 64 for every item; Minecraft reads each item's own max stack size.
     */
    public static final int MAX_STACK_SIZE = 64;
    public static final ItemStack EMPTY = new ItemStack(Items.AIR, 0);
    /**
     * Items travel by string id with no components, so component values are lost; Minecraft's
     * codec sends a registry id and the component changes.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, List<ItemStack>> OPTIONAL_LIST_STREAM_CODEC = new StreamCodec<>() {
        @Override
        public List<ItemStack> decode(RegistryFriendlyByteBuf buffer) {
            List<ItemStack> stacks = new ArrayList<>();
            for (int size = buffer.readVarInt(); stacks.size() < size; ) {
                int count = buffer.readVarInt();
                stacks.add(count == 0 ? EMPTY : new ItemStack(BuiltInRegistries.ITEM.get(ResourceLocation.tryParse(buffer.readUtf())), count));
            }
            return stacks;
        }

        @Override
        public void encode(RegistryFriendlyByteBuf buffer, List<ItemStack> stacks) {
            buffer.writeVarInt(stacks.size());
            for (ItemStack stack : stacks) {
                buffer.writeVarInt(stack.getCount());
                if (!stack.isEmpty()) {
                    buffer.writeUtf(BuiltInRegistries.ITEM.getKey(stack.getItem()).toString());
                }
            }
        }
    };

    private final Item item;
    private final Map<DataComponentType<?>, Object> components = new HashMap<>();
    private int count;

    public ItemStack(ItemLike item) {
        this(item, 1);
    }

    public ItemStack(ItemLike item, int count) {
        this.item = item.asItem();
        this.count = count;
    }

    public static boolean isSameItemSameComponents(ItemStack first, ItemStack second) {
        return first.getItem() == second.getItem() && first.components.equals(second.components);
    }

    public boolean isEmpty() {
        return item == Items.AIR || count <= 0;
    }

    public Item getItem() {
        return isEmpty() ? Items.AIR : item;
    }

    public int getCount() {
        return isEmpty() ? 0 : count;
    }

    public void grow(int amount) {
        count += amount;
    }

    public void shrink(int amount) {
        count -= amount;
    }

    public boolean is(TagKey<Item> tag) {
        return getItem().builtInRegistryHolder().is(tag);
    }

    public ItemStack copy() {
        return copyWithCount(count);
    }

    /**
     * Copies even an empty stack; Minecraft returns EMPTY for one.
     */
    public ItemStack copyWithCount(int count) {
        ItemStack copy = new ItemStack(item, count);
        copy.components.putAll(components);
        return copy;
    }

    @SuppressWarnings("unchecked")
    public <T> T get(DataComponentType<T> type) {
        return (T) components.get(type);
    }

    public <T> void set(DataComponentType<T> type, T value) {
        components.put(type, value);
    }
}
