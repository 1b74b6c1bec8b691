/*
 * Pins down how MongoDataSourceConfiguration looks up settings: get reads the plain key live,
 * while getOrElseDefault uses a name-prefixed key only when that key holds a value other than the
 * default.
 */
package com.zennorel.datasource.mongo;

import com.zennorel.configuration.core.DynamicConfiguration;
import com.zennorel.configuration.core.DynamicStringProperty;
import com.zennorel.configuration.core.IntSetting;

import java.util.Properties;

import org.junit.Test;

import static com.zennorel.datasource.mongo.MongoDataSourceSettings.MONGO_DATASOURCE_DATABASE_NAME;
import static org.junit.Assert.assertEquals;

public class MongoDataSourceConfigurationTest {
    private final Properties properties = new Properties();
    /**
     * DynamicConfiguration reads these Properties at each get, so values set after a property was
     * handed out are still seen by that property.
     */
    private final MongoDataSourceConfiguration configuration = new MongoDataSourceConfiguration(new DynamicConfiguration(properties));

    @Test
    public void getReadsThePlainKeyAtEveryGet() {
        DynamicStringProperty database = configuration.get(MONGO_DATASOURCE_DATABASE_NAME);
        // With nothing set yet, get yields the setting's default.
        assertEquals("", database.get());

        properties.setProperty("mongo.datasource.database.name", "plain");
        properties.setProperty("orders.mongo.datasource.database.name", "orders");

        // The orders-prefixed key is ignored; get reads only the plain key.
        assertEquals("plain", database.get());
    }

    @Test
    public void getOrElseDefaultReadsTheNamedKeyOnlyWhileItHoldsAnotherValueThanTheDefault() {
        IntSetting setting = IntSetting.create("batch.size", 10, "");
        properties.setProperty("batch.size", "20");
        properties.setProperty("orders.batch.size", "10");
        properties.setProperty("customers.batch.size", "30");

        // orders.batch.size holds 10, which equals the default, so the plain value 20 wins;
        // products has no key at all and also gets 20; customers holds 30, which differs from the
        // default, so 30 is used.
        assertEquals(20, (int) configuration.getOrElseDefault("orders", setting).get());
        assertEquals(20, (int) configuration.getOrElseDefault("products", setting).get());
        assertEquals(30, (int) configuration.getOrElseDefault("customers", setting).get());
    }
}
