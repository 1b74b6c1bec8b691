package com.zennorel.configuration.core;

import java.util.Properties;
import java.util.function.Function;

/**
 * Reads its properties at every get() of a property it handed out, which falls back to its default.
 */
public class DynamicConfiguration {
    private final Properties properties;

    public DynamicConfiguration(Properties properties) {
        this.properties = properties;
    }

    /**
     * True while the key has no value, or holds the default.
     */
    public boolean isDefault(String key, Object defaultValue) {
        String value = properties.getProperty(key);
        return value == null || value.equals(String.valueOf(defaultValue));
    }

    public DynamicStringProperty getStringProperty(String key, String defaultValue) {
        return () -> properties.getProperty(key, defaultValue);
    }

    public DynamicIntProperty getIntProperty(String key, int defaultValue) {
        return () -> get(key, defaultValue, Integer::valueOf);
    }

    public DynamicLongProperty getLongProperty(String key, long defaultValue) {
        return () -> get(key, defaultValue, Long::valueOf);
    }

    public DynamicBooleanProperty getBooleanProperty(String key, boolean defaultValue) {
        return () -> get(key, defaultValue, Boolean::valueOf);
    }

    private <T> T get(String key, T defaultValue, Function<String, T> parse) {
        String value = properties.getProperty(key);
        return value == null ? defaultValue : parse.apply(value);
    }
}
