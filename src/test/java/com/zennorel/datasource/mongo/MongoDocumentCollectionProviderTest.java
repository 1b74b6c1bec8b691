/*
 * Checks that the provider returns the same collection object for a repeated name, that writes
 * land in its named database, and that null or empty names are rejected.
 */
package com.zennorel.datasource.mongo;

import com.zennorel.datasource.core.DocumentCollection;

import org.bson.Document;
import org.junit.Test;

import static com.zennorel.datasource.mongo.MongoTestSupport.Server.CLIENT;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

public class MongoDocumentCollectionProviderTest {
    private final MongoDocumentCollectionProvider provider = new MongoDocumentCollectionProvider(CLIENT, "provider");

    @Test
    public void cachesOneCollectionPerNameInItsDatabase() {
        DocumentCollection orders = provider.getDocumentCollection("orders");
        // Upsert true inserts the missing id 1, which is why the count below is 1.
        orders.replace(new Document("_id", 1), true);

        assertSame(orders, provider.getDocumentCollection("orders"));
        assertEquals(1, CLIENT.getDatabase("provider").getCollection("orders").countDocuments());
    }

    @Test
    public void rejectsNullAndEmptyNames() {
        assertThrows(IllegalArgumentException.class, () -> provider.getDocumentCollection(null));
        // An empty name is rejected with the same exception type as null.
        assertThrows(IllegalArgumentException.class, () -> provider.getDocumentCollection(""));
    }
}
