// Stand-in for Minecraft's RegistryAccess.
package net.minecraft.core;

import java.util.*;

import net.minecraft.resources.*;

public class RegistryAccess {
    private final Map<ResourceKey<?>, Registry<?>> registries = new HashMap<>();

    @SuppressWarnings("unchecked")
    public <T> Registry<T> registryOrThrow(ResourceKey<? extends Registry<? extends T>> key) {
        // Creates an empty registry for an unknown key; Minecraft throws.
        return (Registry<T>) registries.computeIfAbsent(key, unused -> new Registry<>(Holder::new, null));
    }
}
