package com.zennorel.configuration.core;

import java.util.function.Supplier;

/**
 * A configuration key with its default value. name(prefix) gives the key under a name, such as a
 * topic: "orders" and "mongo.datasource.uri" give "orders.mongo.datasource.uri".
 */
public abstract class Setting<T> {
    private final String name;
    private final T defaultValue;
    private final String description;

    protected Setting(String name, T defaultValue, String description) {
        this.name = name;
        this.defaultValue = defaultValue;
        this.description = description;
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
