/*
 * A string setting whose getFrom returns a property that reads the plain-name key at each get, so
 * an unset key yields the default and a set value is returned as stored.
 */
package com.zennorel.configuration.core;

public class StringSetting extends Setting<String> {

    private StringSetting(String name, String defaultValue, String description) {
        super(name, defaultValue, description);
    }

    public static StringSetting create(String name, String defaultValue, String description) {
        return new StringSetting(name, defaultValue, description);
    }

    public DynamicStringProperty getFrom(DynamicConfiguration configuration) {
        return configuration.getStringProperty(name(), defaultValue());
    }
}
