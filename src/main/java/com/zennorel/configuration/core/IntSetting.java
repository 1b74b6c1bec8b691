/*
 * An int setting whose getFrom returns a property that parses the plain-name key with
 * Integer.valueOf at each get, and yields the default while the key is unset.
 */
package com.zennorel.configuration.core;

public class IntSetting extends Setting<Integer> {

    private IntSetting(String name, int defaultValue, String description) {
        super(name, defaultValue, description);
    }

    public static IntSetting create(String name, int defaultValue, String description) {
        return new IntSetting(name, defaultValue, description);
    }

    public DynamicIntProperty getFrom(DynamicConfiguration configuration) {
        return configuration.getIntProperty(name(), defaultValue());
    }
}
