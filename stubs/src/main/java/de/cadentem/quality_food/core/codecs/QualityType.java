// Working replacement for Quality Food's QualityType.
package de.cadentem.quality_food.core.codecs;

import net.minecraft.core.*;
import net.minecraft.world.item.*;

public record QualityType(int level, double chance) {
    public static Quality createQuality(Holder<QualityType> type, ItemStack stack) {
        return new Quality(type.value().level());
    }
}
