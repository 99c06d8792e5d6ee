// Stand-in for Minecraft's Registry.
package net.minecraft.core;

import java.util.*;
import java.util.function.*;
import java.util.stream.*;

import net.minecraft.resources.*;

public class Registry<T> implements Iterable<T> {
    private final Map<ResourceLocation, Holder<T>> byId = new LinkedHashMap<>();
    private final Function<T, Holder<T>> holderOf;
    private final T defaultValue;

    public Registry(Function<T, Holder<T>> holderOf, T defaultValue) {
        this.holderOf = holderOf;
        this.defaultValue = defaultValue;
    }

    public <V extends T> V register(ResourceLocation id, V value) {
        // A repeated id silently replaces its entry here; Minecraft's registries reject duplicate
        // keys.
        byId.put(id, holderOf.apply(value));
        return value;
    }

    public T get(ResourceLocation id) {
        Holder<T> holder = byId.get(id);
        return holder == null ? defaultValue : holder.value();
    }

    public ResourceLocation getKey(T value) {
        return byId.entrySet().stream().filter(entry -> entry.getValue().value() == value).map(Map.Entry::getKey).findFirst().orElse(null);
    }

    public Stream<Holder<T>> holders() {
        return byId.values().stream();
    }

    @Override
    public Iterator<T> iterator() {
        return holders().map(Holder::value).iterator();
    }
}
