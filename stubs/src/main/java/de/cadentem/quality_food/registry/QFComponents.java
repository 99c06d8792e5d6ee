// Working replacement for Quality Food's QFComponents.
package de.cadentem.quality_food.registry;

import de.cadentem.quality_food.core.codecs.*;
import net.minecraft.core.*;
import net.minecraft.core.component.*;
import net.minecraft.resources.*;

public final class QFComponents {
    public static final ResourceKey<Registry<QualityType>> QUALITY_TYPE_REGISTRY = ResourceKey.createRegistryKey(
            ResourceLocation.fromNamespaceAndPath("quality_food", "quality_type"));
    public static final DataComponentType<Quality> QUALITY_DATA_COMPONENT = new DataComponentType<>();

    private QFComponents() {
    }
}
