// Stand-in for Minecraft's Holder.
package net.minecraft.core;

import java.util.*;

import net.minecraft.tags.*;

public class Holder<T> {
    public final Set<TagKey<T>> tags = new HashSet<>();
    private final T value;

    public Holder(T value) {
        this.value = value;
    }

    public T value() {
        return value;
    }

    public boolean is(TagKey<T> tag) {
        return tags.contains(tag);
    }
}
