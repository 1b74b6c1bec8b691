/*
 * Adapts one MongoDB collection of BSON documents to the DocumentCollection contract: lookups by
 * _id, full or partition-filtered scans, single replaces and batched synchronization.
 * Synchronization turns each requested operation into a driver write model and collects the whole
 * list first. It then sends the list as one bulkWrite and logs per-operation and per-batch counts
 * at info level.
 */
package com.zennorel.datasource.mongo;

import com.mongodb.bulk.BulkWriteResult;
import com.mongodb.client.MongoCollection;
import com.mongodb.client.model.DeleteOneModel;
import com.mongodb.client.model.InsertOneModel;
import com.mongodb.client.model.ReplaceOneModel;
import com.mongodb.client.model.UpdateOptions;
import com.mongodb.client.model.WriteModel;
import com.zennorel.common.util.object.Required;
import com.zennorel.datasource.core.DocumentCollection;
import com.zennorel.datasource.core.DocumentSynchronization;
import com.zennorel.datasource.core.PartitionContext;

import java.util.Arrays;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;

import org.bson.Document;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MongoDocumentCollection implements DocumentCollection {
    private static final Logger LOGGER = LoggerFactory.getLogger(MongoDocumentCollection.class);
    private static final String ID_PERSISTENCE_KEY = "_id";

    private final MongoCollection<Document> collection;

    public MongoDocumentCollection(MongoCollection<Document> collection) {
        this.collection = Required.notNull(collection, "collection");
    }

    @Override
    public Optional<Document> find(Object id) {
        Document filter = new Document(ID_PERSISTENCE_KEY, id);
        // first() returns null when no document has this _id, and that becomes an empty Optional.
        return Optional.ofNullable(collection.find(filter).first());
    }

    @Override
    public Stream<Document> readAll() {
        // The stream is sequential and pulls documents from the driver cursor as it is consumed.
        return StreamSupport.stream(collection.find().spliterator(), false);
    }

    @Override
    public Stream<Document> readAll(PartitionContext partitionContext) {
        return StreamSupport.stream(collection.find(buildFilter(partitionContext)).spliterator(), false);
    }

    @Override
    public void synchronize(List<DocumentSynchronization> synchronizations) {
        // All write models are built before bulkWrite is called, so an unsupported operation
        // anywhere in the list throws before anything is written.
        BulkWriteResult result = collection.bulkWrite(map(synchronizations));

        if (LOGGER.isInfoEnabled()) {
            // Updates are reported from the modified count, so replacements that leave a document
            // unchanged are not counted.
            LOGGER.info("Bulk write executed on collection {}: Inserts: {} Updates: {} Deletes: {}", collection.getNamespace().getFullName(),
                    result.getInsertedCount(),
                    result.getModifiedCount(),
                    result.getDeletedCount());
        }
    }

    @Override
    public void replace(Document document, boolean upsert) {
        // The filter uses the document's own _id. With upsert true, a missing document is
        // inserted; with false, nothing happens when no document matches.
        Document filter = new Document(ID_PERSISTENCE_KEY, document.get(ID_PERSISTENCE_KEY));
        collection.replaceOne(filter, document, new UpdateOptions().upsert(upsert));
    }

    /**
     * Selects documents whose _routingKey modulo the partition count equals this partition's
     * 1-based id minus one. Negative keys are matched through the negated remainder. Documents
     * with no _routingKey also match, so every partition reads them. For example, with 4
     * partitions and partition id 2 the remainder is 1: key 5 matches the first clause, and key -5
     * gives remainder -1 and matches the second.
     */
    private Document buildFilter(PartitionContext partitionContext) {
        //@formatter:off
        return new Document("$or", Arrays.asList(
                new Document("_routingKey", new Document("$mod", Arrays.asList(partitionContext.getPartitionCount(), partitionContext.getPartitionId() - 1))),
                new Document("_routingKey", new Document("$mod", Arrays.asList(partitionContext.getPartitionCount(), -(partitionContext.getPartitionId() - 1)))),
                new Document("_routingKey", new Document("$exists", false))
        ));
        //@formatter:on
    }

    private List<WriteModel<Document>> map(List<DocumentSynchronization> synchronizations) {
        return synchronizations
                .stream()
                .map(this::map)
                .collect(Collectors.toList());
    }

    private WriteModel<Document> map(DocumentSynchronization synchronization) {

        // The id is read only for the filters and log lines; INSERT sends the document unchanged.
        Object id = synchronization.getDocument().get(ID_PERSISTENCE_KEY);

        switch (synchronization.getOperation()) {
            case INSERT: {
                if (LOGGER.isInfoEnabled()) {
                    LOGGER.info("Executing INSERT operation for document with id {} in collection {}", id, collection.getNamespace().getFullName());
                }
                return new InsertOneModel<>(synchronization.getDocument());
            }
            case UPDATE: {
                if (LOGGER.isInfoEnabled()) {
                    LOGGER.info("Executing UPDATE operation for document with id {} in collection {}", id, collection.getNamespace().getFullName());
                }
                // UPDATE replaces the whole stored document matched by _id. Because no upsert
                // option is set, it does nothing when that id is absent.
                Document filter = new Document(ID_PERSISTENCE_KEY, id);
                return new ReplaceOneModel<>(filter, synchronization.getDocument());
            }
            case DELETE: {
                if (LOGGER.isInfoEnabled()) {
                    LOGGER.info("Executing DELETE operation for document with id {} in collection {}", id, collection.getNamespace().getFullName());
                }
                Document filter = new Document(ID_PERSISTENCE_KEY, id);
                return new DeleteOneModel<>(filter);
            }
            // Any operation other than the three handled above aborts the whole batch, since
            // mapping happens before the bulk write.
            default:
                throw new UnsupportedOperationException("Operation type " + synchronization.getOperation() + " is not supported");
        }
    }
}
