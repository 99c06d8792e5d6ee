// Stand-in for Minecraft's Level.
package net.minecraft.world.level;

import net.minecraft.core.*;
import net.minecraft.util.*;

public abstract class Level {
    public final RandomSource random = RandomSource.create();
    protected long gameTime;
    private final RegistryAccess registryAccess = new RegistryAccess();

    public long getGameTime() {
        return gameTime;
    }

    public RegistryAccess registryAccess() {
        return registryAccess;
    }
}
