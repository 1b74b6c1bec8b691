/*
 * A boolean setting whose getFrom returns a live property that reads the plain name from the
 * configuration at each get and falls back to this default while the key is unset.
 */
package com.zennorel.configuration.core;

public class BooleanSetting extends Setting<Boolean> {

    private BooleanSetting(String name, boolean defaultValue, String description) {
        super(name, defaultValue, description);
    }

    public static BooleanSetting create(String name, boolean defaultValue, String description) {
        return new BooleanSetting(name, defaultValue, description);
    }

    public DynamicBooleanProperty getFrom(DynamicConfiguration configuration) {
        return configuration.getBooleanProperty(name(), defaultValue());
    }
}
