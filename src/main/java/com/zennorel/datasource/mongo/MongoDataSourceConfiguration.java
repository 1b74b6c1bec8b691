/*
 * Wraps a DynamicConfiguration so that typed settings become live dynamic properties. The get
 * methods look up each setting under its own name. The getOrElseDefault methods first try a name
 * that the setting builds from a caller-supplied name. When that property still holds its default,
 * they fall back to the setting's own lookup.
 */
package com.zennorel.datasource.mongo;

import com.zennorel.common.util.object.Required;
import com.zennorel.configuration.core.BooleanSetting;
import com.zennorel.configuration.core.DynamicBooleanProperty;
import com.zennorel.configuration.core.DynamicConfiguration;
import com.zennorel.configuration.core.DynamicIntProperty;
import com.zennorel.configuration.core.DynamicLongProperty;
import com.zennorel.configuration.core.DynamicStringProperty;
import com.zennorel.configuration.core.IntSetting;
import com.zennorel.configuration.core.LongSetting;
import com.zennorel.configuration.core.StringSetting;

public class MongoDataSourceConfiguration {
    private DynamicConfiguration dynamicConfiguration;

    /**
     * The name-specific property is used only when isDefault reports that it is not at its
     * default; otherwise setting.getFrom reads the general setting. For example, if a value is
     * configured only under the plain setting name, the named lookup sits at its default and the
     * plain value is returned. The int, long and string overloads below repeat this pattern.
     */
    public DynamicBooleanProperty getOrElseDefault(String name, BooleanSetting setting){
        if(dynamicConfiguration.isDefault(setting.name(() -> name), setting.defaultValue())){
            return setting.getFrom(dynamicConfiguration);
        }
        return dynamicConfiguration.getBooleanProperty(setting.name(() -> name), setting.defaultValue());
    }

    public DynamicIntProperty getOrElseDefault(String name, IntSetting setting){
        if(dynamicConfiguration.isDefault(setting.name(() -> name), setting.defaultValue())){
            return setting.getFrom(dynamicConfiguration);
        }
        return dynamicConfiguration.getIntProperty(setting.name(() -> name), setting.defaultValue());
    }

    public DynamicLongProperty getOrElseDefault(String name, LongSetting setting){
        if(dynamicConfiguration.isDefault(setting.name(() -> name), setting.defaultValue())){
            return setting.getFrom(dynamicConfiguration);
        }
        return dynamicConfiguration.getLongProperty(setting.name(() -> name), setting.defaultValue());
    }

    public DynamicStringProperty getOrElseDefault(String name, StringSetting setting){
        if(dynamicConfiguration.isDefault(setting.name(() -> name), setting.defaultValue())){
            return setting.getFrom(dynamicConfiguration);
        }
        return dynamicConfiguration.getStringProperty(setting.name(() -> name), setting.defaultValue());
    }

    /**
     * The configuration is required up front because every lookup below dereferences it.
     */
    public MongoDataSourceConfiguration(DynamicConfiguration dynamicConfiguration){
        this.dynamicConfiguration = Required.notNull(dynamicConfiguration, "dynamicConfiguration");
    }

    /**
     * Reads the setting under its own name and passes the setting's default value for use when
     * nothing is configured.
     */
    public DynamicStringProperty get(StringSetting setting){
        return dynamicConfiguration.getStringProperty(setting.name(), setting.defaultValue());
    }

    public DynamicLongProperty get(LongSetting setting){
        return dynamicConfiguration.getLongProperty(setting.name(), setting.defaultValue());
    }

    public DynamicIntProperty get(IntSetting setting){
        return dynamicConfiguration.getIntProperty(setting.name(), setting.defaultValue());
    }

    public DynamicBooleanProperty get(BooleanSetting setting){
        return dynamicConfiguration.getBooleanProperty(setting.name(), setting.defaultValue());
    }
}
