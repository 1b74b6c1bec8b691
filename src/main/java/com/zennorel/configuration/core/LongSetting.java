/*
 * A long setting whose getFrom returns a property that parses the plain-name key with Long.valueOf
 * at each get, and yields the default while the key is unset.
 */
package com.zennorel.configuration.core;

public class LongSetting extends Setting<Long> {

    private LongSetting(String name, long defaultValue, String description) {
        super(name, defaultValue, description);
    }

    public static LongSetting create(String name, long defaultValue, String description) {
        return new LongSetting(name, defaultValue, description);
    }

    public DynamicLongProperty getFrom(DynamicConfiguration configuration) {
        return configuration.getLongProperty(name(), defaultValue());
    }
}
