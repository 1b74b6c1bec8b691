/*
 * Exercises MongoDocumentCollection on a collection that is dropped before each test: replacement
 * with and without upsert, full and partition-filtered reads, and how a bulk write stops at its
 * first failure.
 */
package com.zennorel.datasource.mongo;

import com.mongodb.MongoBulkWriteException;
import com.mongodb.client.MongoCollection;
import com.zennorel.datasource.core.DocumentSynchronization;
import com.zennorel.datasource.core.DocumentSynchronization.Operation;
import com.zennorel.datasource.core.PartitionContext;

import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.bson.Document;
import org.junit.Before;
import org.junit.Test;

import static com.zennorel.datasource.mongo.MongoTestSupport.Server.CLIENT;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;

public class MongoDocumentCollectionTest {
    private final MongoCollection<Document> items = CLIENT.getDatabase("collection").getCollection("items");
    private final MongoDocumentCollection collection = new MongoDocumentCollection(items);

    @Before
    public void clear() {
        items.drop();
    }

    @Test
    public void findsAndReplacesById() {
        // Without upsert, replacing a missing id writes nothing.
        collection.replace(item(1, "a"), false);
        assertFalse(collection.find(1).isPresent());

        collection.replace(item(1, "a"), true);
        collection.replace(item(1, "b"), false);

        // The second replace, without upsert, overwrites the document the upsert created.
        assertEquals(item(1, "b"), collection.find(1).get());
    }

    @Test
    public void readsAllOrThePartitionsRoutingKeysOfEitherSignAndTheUnrouted() {
        // Keys 5 and -5 have the same absolute value, and item 5 has no routing key at all.
        items.insertMany(asList(item(1, "a").append("_routingKey", 5), item(2, "a").append("_routingKey", -5),
                item(3, "a").append("_routingKey", 4), item(4, "a").append("_routingKey", 6), item(5, "a")));

        assertEquals(asList(1, 2, 3, 4, 5), ids(collection.readAll()));
        // Partition 2 of 4 takes the keys whose absolute value modulo 4 is 1, which are 5 and -5,
        // plus the unrouted item 5.
        assertEquals(asList(1, 2, 5), ids(collection.readAll(new PartitionContext(2, 4))));
        // Partition 1 of 4 takes the keys whose absolute value modulo 4 is 0, which is key 4; key
        // 6 leaves a remainder of 2 and belongs to partition 3, while the unrouted item appears
        // again.
        assertEquals(asList(3, 5), ids(collection.readAll(new PartitionContext(1, 4))));
    }

    @Test
    public void aDuplicateInsertFailsTheBulkWriteAndStopsTheRest() {
        collection.replace(item(1, "a"), true);

        // The insert of id 1 collides with the existing document, so the bulk write throws and the
        // delete that follows it is never applied.
        assertThrows(MongoBulkWriteException.class, () -> collection.synchronize(asList(sync(Operation.INSERT, 1, "b"), sync(Operation.DELETE, 1, "a"))));
        // Item 1 still holds a, which shows the delete did not run.
        assertEquals(item(1, "a"), collection.find(1).get());
    }

    private static Document item(int id, String value) {
        return new Document("_id", id).append("value", value);
    }

    private static DocumentSynchronization sync(Operation operation, int id, String value) {
        return new DocumentSynchronization("items", item(id, value), operation);
    }

    private static List<Object> ids(Stream<Document> documents) {
        return documents.map(document -> document.get("_id")).collect(Collectors.toList());
    }
}
