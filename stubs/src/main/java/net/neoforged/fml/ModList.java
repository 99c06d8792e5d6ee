// Stand-in for FML's ModList.
package net.neoforged.fml;

import java.util.*;

public final class ModList {
    private static final ModList INSTANCE = new ModList();
    /**
     * Fixed ids here; FML reports the mods it found.
     */
    public final Set<String> mods = new HashSet<>(List.of("modular_backpacks", "satchels", "curios", "quality_food"));

    public static ModList get() {
        return INSTANCE;
    }

    public boolean isLoaded(String modId) {
        return mods.contains(modId);
    }
}
