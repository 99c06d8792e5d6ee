/*
 * Holds the mod's config spec with two lists of semicolon-separated strings: soil effects and
 * fallback seed mappings. The validators reject malformed elements when the config is loaded. The
 * lookup methods parse the list again on every call and skip bad entries. They return the first
 * entry whose item id resolves to the requested item. When nothing matches, a soil lookup returns
 * the shared SoilEffect.NONE and a seed lookup returns null, so callers check by identity or for
 * null.
 */
package local.modularbackpackscompat;

import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.neoforged.neoforge.common.ModConfigSpec;

public final class CompatConfig {
    /**
     * Static fields initialize in textual order, so both lists are defined on this builder before
     * SPEC is built from it.
     */
    public static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();

    /**
     * An entry such as "farmersdelight:rich_soil;1.5;0.10" gives that item a 1.5 growth speed and
     * a 0.10 quality chance bonus; the second supplier gives the value for newly added elements.
     */
    public static final ModConfigSpec.ConfigValue<List<? extends String>> SOIL_EFFECTS = BUILDER
            .comment("Soil effects: item_id;growth_speed_multiplier;quality_chance_bonus")
            .comment("A growth multiplier of 1.5 makes the pot finish 1.5x faster. Quality bonus is additive, so 0.10 means +10 percentage points.")
            .defineListAllowEmpty(
                    "soil_effects",
                    () -> List.of("farmersdelight:rich_soil;1.5;0.10"),
                    () -> "minecraft:dirt;1.0;0.0",
                    CompatConfig::isValidSoilEffect
            );

    public static final ModConfigSpec.ConfigValue<List<? extends String>> SEED_MAPPINGS = BUILDER
            .comment("Optional fallback mappings for seeds whose crop cannot be inferred automatically: seed_id;output_id;min;max")
            .defineListAllowEmpty(
                    "seed_mappings",
                    List::of,
                    () -> "example:seed;example:crop;1;1",
                    CompatConfig::isValidSeedMapping
            );

    public static final ModConfigSpec SPEC = BUILDER.build();

    private CompatConfig() {
    }

    public static SoilEffect getSoilEffect(Item item) {
        for (String entry : SOIL_EFFECTS.get()) {
            // The -1 limit keeps trailing empty fields, so "a:b;1.5;" splits into three parts and
            // then fails number parsing instead of being read as two parts.
            String[] parts = entry.split(";", -1);
            if (parts.length != 3) {
                continue;
            }

            ResourceLocation id = ResourceLocation.tryParse(parts[0]);
            // Items are compared by identity and the loop returns on the first match, so later
            // entries for the same item are never used.
            if (id == null || BuiltInRegistries.ITEM.get(id) != item) {
                continue;
            }

            try {
                double growthSpeed = Double.parseDouble(parts[1]);
                double qualityBonus = Double.parseDouble(parts[2]);
                // These are the validator's bounds, except that a negative bonus is clamped to 0
                // below instead of rejected.
                if (!Double.isFinite(growthSpeed) || growthSpeed <= 0.0 || !Double.isFinite(qualityBonus)) {
                    continue;
                }

                return new SoilEffect(growthSpeed, Math.max(0.0, qualityBonus));
            } catch (NumberFormatException ignored) {
            }
        }
        // NONE is one shared instance (speed 1.0, bonus 0.0), which lets callers detect "no entry"
        // with != NONE.
        return SoilEffect.NONE;
    }

    public static SeedMapping getSeedMapping(Item item) {
        for (String entry : SEED_MAPPINGS.get()) {
            String[] parts = entry.split(";", -1);
            if (parts.length != 4) {
                continue;
            }

            ResourceLocation seedId = ResourceLocation.tryParse(parts[0]);
            ResourceLocation outputId = ResourceLocation.tryParse(parts[1]);
            if (seedId == null || outputId == null || BuiltInRegistries.ITEM.get(seedId) != item) {
                continue;
            }

            try {
                int min = Integer.parseInt(parts[2]);
                int max = Integer.parseInt(parts[3]);
                // The minimum must be at least 1 and the maximum not below it, so
                // "x:seed;x:crop;2;1" is skipped.
                if (min <= 0 || max < min) {
                    continue;
                }

                Item output = BuiltInRegistries.ITEM.get(outputId);
                // An output that resolves to air ends the search with null, so later entries for
                // the same seed are not tried.
                return output == Items.AIR ? null : new SeedMapping(output, min, max);
            } catch (NumberFormatException ignored) {
            }
        }
        return null;
    }

    public static boolean hasSeedMapping(Item item) {
        // This parses the whole list on every call.
        return getSeedMapping(item) != null;
    }

    /**
     * This is the element validator given to the spec; it receives Object because a config file
     * can hold values of any type.
     */
    private static boolean isValidSoilEffect(Object value) {
        if (!(value instanceof String string)) {
            return false;
        }

        String[] parts = string.split(";", -1);
        if (parts.length != 3 || ResourceLocation.tryParse(parts[0]) == null) {
            return false;
        }

        try {
            double growthSpeed = Double.parseDouble(parts[1]);
            double qualityBonus = Double.parseDouble(parts[2]);
            return Double.isFinite(growthSpeed) && growthSpeed > 0.0
                    && Double.isFinite(qualityBonus) && qualityBonus >= 0.0;
        } catch (NumberFormatException exception) {
            return false;
        }
    }

    private static boolean isValidSeedMapping(Object value) {
        if (!(value instanceof String string)) {
            return false;
        }

        String[] parts = string.split(";", -1);
        if (parts.length != 4 || ResourceLocation.tryParse(parts[0]) == null
                || ResourceLocation.tryParse(parts[1]) == null) {
            return false;
        }

        try {
            int min = Integer.parseInt(parts[2]);
            int max = Integer.parseInt(parts[3]);
            return min > 0 && max >= min;
        } catch (NumberFormatException exception) {
            return false;
        }
    }

    /**
     * growthSpeed divides the base growth time; qualityChanceBonus is added to each quality tier's
     * roll chance.
     */
    public record SoilEffect(double growthSpeed, double qualityChanceBonus) {
        public static final SoilEffect NONE = new SoilEffect(1.0, 0.0);
    }

    public record SeedMapping(Item output, int min, int max) {
    }
}
