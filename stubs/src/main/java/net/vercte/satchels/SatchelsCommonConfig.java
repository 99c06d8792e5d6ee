// Working replacement for Satchels' SatchelsCommonConfig.
package net.vercte.satchels;

import java.util.*;

import net.minecraft.resources.*;
import net.neoforged.neoforge.common.*;

public final class SatchelsCommonConfig {
    public static final ModConfigSpec.ConfigValue<List<? extends String>> ALLOWED_MENUS = new ModConfigSpec.Builder()
            .defineListAllowEmpty("allowed_menus", () -> List.of("minecraft:inventory"), () -> "", String.class::isInstance);

    private SatchelsCommonConfig() {
    }

    public static boolean isAllowed(ResourceLocation menuName) {
        return ALLOWED_MENUS.get().contains(menuName.toString());
    }
}
