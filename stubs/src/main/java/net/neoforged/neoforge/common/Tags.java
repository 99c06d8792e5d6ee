// Stand-in for NeoForge's Tags.
package net.neoforged.neoforge.common;

import net.minecraft.resources.*;
import net.minecraft.tags.*;

public final class Tags {
    public static final class Items {
        public static final TagKey<net.minecraft.world.item.Item> SEEDS = new TagKey<>(ResourceLocation.fromNamespaceAndPath("c", "seeds"));
    }
}
