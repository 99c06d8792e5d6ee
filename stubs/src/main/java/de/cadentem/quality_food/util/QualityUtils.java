// Working replacement for Quality Food's QualityUtils.
package de.cadentem.quality_food.util;

import de.cadentem.quality_food.core.codecs.*;
import de.cadentem.quality_food.registry.*;
import net.minecraft.world.item.*;

public final class QualityUtils {
    private QualityUtils() {
    }

    public static Quality getQuality(ItemStack stack) {
        Quality quality = stack.get(QFComponents.QUALITY_DATA_COMPONENT);
        return quality == null ? Quality.NONE : quality;
    }

    public static void applyQuality(ItemStack stack, Quality quality) {
        if (!isInvalidItem(stack)) {
            stack.set(QFComponents.QUALITY_DATA_COMPONENT, quality);
        }
    }

    public static boolean isInvalidItem(ItemStack stack) {
        return stack.isEmpty();
    }
}
