// Stand-in for Minecraft's BuiltInRegistries.
package net.minecraft.core.registries;

import net.minecraft.core.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.*;

public final class BuiltInRegistries {
    public static final Registry<Item> ITEM = new Registry<>(Item::builtInRegistryHolder, Items.AIR);
    /**
     * Unknown ids give null; Minecraft's block registry defaults to air.
     */
    public static final Registry<Block> BLOCK = new Registry<>(Holder::new, null);

    private BuiltInRegistries() {
    }
}
