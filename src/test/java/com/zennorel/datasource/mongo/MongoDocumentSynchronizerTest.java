/*
 * Checks that a single synchronize call carrying interleaved changes for two collections writes
 * each document into the collection it names, within the provider's database.
 */
package com.zennorel.datasource.mongo;

import com.mongodb.client.MongoDatabase;
import com.zennorel.datasource.core.DocumentSynchronization;

import org.bson.Document;
import org.junit.Test;

import static com.zennorel.datasource.core.DocumentSynchronization.Operation.INSERT;
import static com.zennorel.datasource.mongo.MongoTestSupport.Server.CLIENT;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

public class MongoDocumentSynchronizerTest {

    @Test
    public void aBatchAcrossCollectionsLandsInEach() {
        new MongoDocumentSynchronizer(new MongoDocumentCollectionProvider(CLIENT, "synchronizer")).synchronize(asList(
                new DocumentSynchronization("orders", new Document("_id", 1), INSERT),
                new DocumentSynchronization("customers", new Document("_id", 2), INSERT),
                new DocumentSynchronization("orders", new Document("_id", 3), INSERT)));

        MongoDatabase database = CLIENT.getDatabase("synchronizer");
        // orders receives both ids 1 and 3, even though a customers entry came between them in the
        // batch.
        assertEquals(2, database.getCollection("orders").countDocuments());
        assertEquals(1, database.getCollection("customers").countDocuments());
    }
}
