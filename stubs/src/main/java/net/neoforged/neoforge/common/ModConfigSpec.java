// Stand-in for NeoForge's ModConfigSpec.
package net.neoforged.neoforge.common;

import java.util.*;
import java.util.function.*;

import com.electronwill.nightconfig.core.*;

public class ModConfigSpec {
    public final List<ConfigValue<?>> values;

    private ModConfigSpec(List<ConfigValue<?>> values) {
        this.values = values;
    }

    public void acceptConfig(UnmodifiableConfig config) {
        values.forEach(value -> value.load(config));
    }

    public static class Builder {
        private final List<ConfigValue<?>> values = new ArrayList<>();

        public Builder comment(String comment) {
            // Comments are dropped; NeoForge writes them into the file.
            return this;
        }

        public <T> ConfigValue<T> define(String path, T defaultValue) {
            return add(new ConfigValue<>(path, () -> defaultValue, null));
        }

        public <T> ConfigValue<List<? extends T>> defineListAllowEmpty(String path, Supplier<List<? extends T>> defaultSupplier,
                Supplier<T> newElementSupplier, Predicate<Object> elementValidator) {
            return add(new ConfigValue<>(path, defaultSupplier, elementValidator));
        }

        private <T> ConfigValue<T> add(ConfigValue<T> value) {
            values.add(value);
            return value;
        }

        public ModConfigSpec build() {
            return new ModConfigSpec(List.copyOf(values));
        }
    }

    public static class ConfigValue<T> {
        public final String path;
        private final Supplier<T> defaultSupplier;
        private final Predicate<Object> elementValidator;
        private T value;

        ConfigValue(String path, Supplier<T> defaultSupplier, Predicate<Object> elementValidator) {
            this.path = path;
            this.defaultSupplier = defaultSupplier;
            this.elementValidator = elementValidator;
        }

        public T get() {
            return value == null ? defaultSupplier.get() : value;
        }

        public void set(T value) {
            this.value = value;
        }

        @SuppressWarnings("unchecked")
        private void load(UnmodifiableConfig config) {
            Object loaded = config == null ? null : config.get(path);
            // Values are taken unchecked, so a value of the wrong type stays until it is used;
            // NeoForge resets it to the default.
            value = (T) (loaded instanceof List<?> list && elementValidator != null ? list.stream().filter(elementValidator).toList() : loaded);
        }
    }
}
