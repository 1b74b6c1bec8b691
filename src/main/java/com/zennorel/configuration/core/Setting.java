package com.zennorel.configuration.core;

import java.util.function.Supplier;

/**
 * A key with its default value; name(() -> "orders") gives the key "orders." + name().
 */
public abstract class Setting<T> {
    private final String name;
    private final T defaultValue;

    protected Setting(String name, T defaultValue, String description) {
        this.name = name;
        this.defaultValue = defaultValue;
    }

    public String name() {
        return name;
    }

    public String name(Supplier<String> prefix) {
        return prefix.get() + "." + name;
    }

    public T defaultValue() {
        return defaultValue;
    }
}
