/*
 * Applies Quality Food quality to farming pot results. If the seed already has a quality, every
 * output gets that quality. Otherwise the soil's configured bonus raises each quality tier's roll
 * chance. Outputs are copies, and the input list is never modified.
 */
package local.modularbackpackscompat.farming;

import de.cadentem.quality_food.core.codecs.Quality;
import de.cadentem.quality_food.core.codecs.QualityType;
import de.cadentem.quality_food.registry.QFComponents;
import de.cadentem.quality_food.util.QualityUtils;

import java.util.ArrayList;
import java.util.List;

import local.modularbackpackscompat.CompatConfig;

import net.minecraft.core.Holder;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public final class QualityFoodCompat {
    private QualityFoodCompat() {
    }

    public static List<ItemStack> applyResultEffects(List<ItemStack> results, RandomSource random, ItemStack seed, ItemStack soil, Level level) {
        if (results.isEmpty()) {
            return results;
        }

        Quality seedQuality = QualityUtils.getQuality(seed);
        double qualityBonus = CompatConfig.getSoilEffect(soil.getItem()).qualityChanceBonus();
        List<ItemStack> modified = new ArrayList<>(results.size());
        for (ItemStack result : results) {
            ItemStack output = result.copy();
            // The seed's quality takes precedence; the soil bonus is used only for a seed with no
            // quality level.
            if (seedQuality.level() > 0) {
                QualityUtils.applyQuality(output, seedQuality);
            } else if (qualityBonus > 0.0 && level != null) {
                applyQualityChance(output, level, random, qualityBonus);
            }
            modified.add(output);
        }
        return modified;
    }

    private static void applyQualityChance(ItemStack output, Level level, RandomSource random, double bonus) {
        if (QualityUtils.isInvalidItem(output)) {
            return;
        }

        Holder<QualityType> selected = null;
        for (Holder<QualityType> holder : level.registryAccess().registryOrThrow(QFComponents.QUALITY_TYPE_REGISTRY).holders().toList()) {
            QualityType type = holder.value();
            // Tiers with level 0 or below are skipped, as are tiers not above the current pick, so
            // the loop ends with the highest-level tier whose roll succeeded.
            if (type.level() <= 0 || (selected != null && type.level() <= selected.value().level())) {
                continue;
            }

            // For example, a 0.05 tier chance plus a 0.10 bonus gives 0.15, clamped to the range
            // [0, 1].
            double chance = Mth.clamp(type.chance() + bonus, 0.0, 1.0);
            if (chance > 0.0 && random.nextDouble() < chance) {
                selected = holder;
            }
        }

        if (selected != null) {
            QualityUtils.applyQuality(output, QualityType.createQuality(selected, output));
        }
    }
}
