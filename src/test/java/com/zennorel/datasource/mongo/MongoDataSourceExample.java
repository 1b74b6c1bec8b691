/*
 * Runs the full round trip against the server that system properties name. It mirrors six host
 * operations through the synchronization endpoint, then runs two partitioned initial loads and
 * prints what each partition receives. The database name is looked up under the items prefix,
 * falling back to the plain setting.
 */
package com.zennorel.datasource.mongo;

import com.gigaspaces.sync.DataSyncOperation;
import com.mongodb.MongoClient;
import com.zennorel.configuration.core.DynamicConfiguration;
import com.zennorel.datasource.core.DataSourceConfiguration;
import com.zennorel.datasource.core.MirroredObjectDefinition;
import com.zennorel.datasource.core.PartitionContext;
import com.zennorel.datasource.mongo.MongoTestSupport.Item;

import java.util.ArrayList;
import java.util.List;

import static com.gigaspaces.sync.DataSyncOperationType.REMOVE;
import static com.gigaspaces.sync.DataSyncOperationType.UPDATE;
import static com.gigaspaces.sync.DataSyncOperationType.WRITE;
import static com.zennorel.datasource.mongo.MongoDataSourceSettings.MONGO_DATASOURCE_DATABASE_NAME;
import static com.zennorel.datasource.mongo.MongoTestSupport.operation;

/**
 * Does the host's part: mirrors a batch of writes, then loads them back as two partitions would.
 */
public class MongoDataSourceExample {

    public static void main(String[] args) {
        // System properties back the configuration, so settings come from -D flags.
        MongoDataSourceConfiguration configuration = new MongoDataSourceConfiguration(new DynamicConfiguration(System.getProperties()));
        MongoClient client = new MongoClientFactory().create(configuration);
        String database = configuration.getOrElseDefault("items", MONGO_DATASOURCE_DATABASE_NAME).get();
        // The item id is the routing value, so each stored document's _routingKey is the hashCode
        // of its id string.
        List<MirroredObjectDefinition<?>> definitions = List.of(new MirroredObjectDefinition<>(Item.class, "items", item -> item.id));

        new MongoDataSourceFactory(definitions, new DataSourceConfiguration(null), client, database).createSpaceSynchronizationEndpoint()
                .onOperationsBatchSynchronization(() -> new DataSyncOperation[]{
                        operation(WRITE, new Item("1", "apple")), operation(WRITE, new Item("2", "pear")),
                        operation(WRITE, new Item("3", "plum")), operation(WRITE, new Item("4", "fig")),
                        operation(UPDATE, new Item("2", "ripe pear")), operation(REMOVE, new Item("4", "fig"))});

        // Partitions are 1-based. "2" hashes to 50, an even number, so item 2 loads in partition
        // 1; "1" and "3" hash to 49 and 51, odd numbers, so those items load in partition 2.
        for (int partition = 1; partition <= 2; partition++) {
            List<Object> loaded = new ArrayList<>();
            new MongoDataSourceFactory(definitions, new DataSourceConfiguration(new PartitionContext(partition, 2)), client, database)
                    .createSpaceDataSource().initialDataLoad().forEachRemaining(loaded::add);
            System.out.println("Partition " + partition + " of 2 loads " + loaded);
        }
        // The client is closed only after both loads, because every factory here uses this shared
        // client.
        client.close();
    }
}
