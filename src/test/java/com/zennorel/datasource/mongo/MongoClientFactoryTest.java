/*
 * Checks that a client built from the configured URI setting and a client built from the URI
 * directly reach the same server.
 */
package com.zennorel.datasource.mongo;

import com.mongodb.MongoClient;
import com.zennorel.configuration.core.DynamicConfiguration;

import java.util.Properties;

import org.bson.Document;
import org.junit.Test;

import static com.zennorel.datasource.mongo.MongoTestSupport.Server.URI;
import static org.junit.Assert.assertEquals;

public class MongoClientFactoryTest {

    @Test
    public void createsClientsOfTheServerThatTheUriOrTheSettingNames() {
        Properties properties = new Properties();
        properties.setProperty("mongo.datasource.uri", URI);
        // The setting is read under the plain key mongo.datasource.uri, with no prefix.
        MongoClient fromSetting = new MongoClientFactory().create(new MongoDataSourceConfiguration(new DynamicConfiguration(properties)));

        new MongoClientFactory().create(URI).getDatabase("clients").getCollection("c").insertOne(new Document("_id", 1));

        // The count is 1 only if both clients share one server, because the document was inserted
        // through the other client.
        assertEquals(1, fromSetting.getDatabase("clients").getCollection("c").countDocuments());
    }
}
