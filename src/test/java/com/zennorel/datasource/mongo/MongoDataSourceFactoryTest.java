/*
 * Drives the factory end to end against the in-memory server. Batches of host operations go
 * through the synchronization endpoint into the items collection, and initial loads with and
 * without a partition context read them back as Item objects. The collection is dropped before
 * each test, so counts start at zero.
 */
package com.zennorel.datasource.mongo;

import com.gigaspaces.sync.DataSyncOperation;
import com.mongodb.client.MongoCollection;
import com.zennorel.datasource.core.DataSourceConfiguration;
import com.zennorel.datasource.core.MirroredObjectDefinition;
import com.zennorel.datasource.core.PartitionContext;
import com.zennorel.datasource.mongo.MongoTestSupport.Item;

import java.util.ArrayList;
import java.util.List;

import org.bson.Document;
import org.junit.Before;
import org.junit.Test;

import static com.gigaspaces.sync.DataSyncOperationType.REMOVE;
import static com.gigaspaces.sync.DataSyncOperationType.UPDATE;
import static com.gigaspaces.sync.DataSyncOperationType.WRITE;
import static com.zennorel.datasource.mongo.MongoTestSupport.Server.CLIENT;
import static com.zennorel.datasource.mongo.MongoTestSupport.operation;
import static org.junit.Assert.assertEquals;

public class MongoDataSourceFactoryTest {
    private final MongoCollection<Document> items = CLIENT.getDatabase("factory").getCollection("items");

    @Before
    public void clear() {
        items.drop();
    }

    @Test
    public void theEndpointMirrorsWritesUpdatesAndRemovesOfMirroredClasses() {
        // The string's class has no definition, so its write is skipped; item 2 is written and
        // then removed, and item 1 is written and then updated.
        mirror(operation(WRITE, new Item("1", "a")), operation(WRITE, new Item("2", "b")), operation(WRITE, "not mirrored"),
                operation(UPDATE, new Item("1", "c")), operation(REMOVE, new Item("2", "b")));

        Document stored = items.find().first();
        assertEquals(1, items.countDocuments());
        assertEquals("c", stored.get("name"));
        // The routing function returns the id, so the stored key is the hashCode of the String id.
        assertEquals("1".hashCode(), stored.get("_routingKey"));
    }

    @Test
    public void theDataSourceLoadsAllObjectsOrOnlyThePartitions() {
        mirror(operation(WRITE, new Item("1", "a")), operation(WRITE, new Item("2", "b")));

        // Without a context every document is read. With two partitions, "1" hashes to 49, which
        // is odd, so it lands in partition 2; "2" hashes to 50, which is even, so it lands in
        // partition 1.
        assertEquals("[1=a, 2=b]", load(null));
        assertEquals("[2=b]", load(new PartitionContext(1, 2)));
        assertEquals("[1=a]", load(new PartitionContext(2, 2)));
    }

    private static MongoDataSourceFactory factory(PartitionContext partitionContext) {
        return new MongoDataSourceFactory(List.of(new MirroredObjectDefinition<>(Item.class, "items", item -> item.id)),
                new DataSourceConfiguration(partitionContext), CLIENT, "factory");
    }

    private static void mirror(DataSyncOperation... operations) {
        // Each call builds a fresh factory and endpoint, which share only the server's client.
        factory(null).createSpaceSynchronizationEndpoint().onOperationsBatchSynchronization(() -> operations);
    }

    private static String load(PartitionContext partitionContext) {
        List<Object> objects = new ArrayList<>();
        factory(partitionContext).createSpaceDataSource().initialDataLoad().forEachRemaining(objects::add);
        // Item.toString gives id=name, so the list prints as, for example, [1=a, 2=b].
        return objects.toString();
    }
}
