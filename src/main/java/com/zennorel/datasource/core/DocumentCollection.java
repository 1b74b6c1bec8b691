/*
 * The storage side of one collection: lookup by id, reads of every document or of one partition's
 * documents, batched synchronization, and replacement of a single document, with optional insert.
 */
package com.zennorel.datasource.core;

import java.util.List;
import java.util.Optional;
import java.util.stream.Stream;

import org.bson.Document;

public interface DocumentCollection {
    Optional<Document> find(Object id);

    Stream<Document> readAll();

    Stream<Document> readAll(PartitionContext partitionContext);

    void synchronize(List<DocumentSynchronization> synchronizations);

    void replace(Document document, boolean upsert);
}
