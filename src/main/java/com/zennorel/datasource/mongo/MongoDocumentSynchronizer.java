/*
 * Applies a mixed batch of document synchronizations by splitting it per target collection. Each
 * group goes to that collection's cached DocumentCollection as one synchronize call.
 */
package com.zennorel.datasource.mongo;

import com.zennorel.datasource.core.DocumentCollection;
import com.zennorel.datasource.core.DocumentSynchronization;
import com.zennorel.datasource.core.DocumentSynchronizer;

import java.util.Collection;
import java.util.List;
import java.util.stream.Collectors;

public class MongoDocumentSynchronizer implements DocumentSynchronizer {
    private final MongoDocumentCollectionProvider documentCollectionProvider;

    public MongoDocumentSynchronizer(MongoDocumentCollectionProvider documentCollectionProvider) {
        this.documentCollectionProvider = documentCollectionProvider;
    }

    public void synchronize(Collection<DocumentSynchronization> documentSynchronizationOperations) {
        // groupingBy keeps each operation's original order within its collection, but the order in
        // which collections are processed follows the map and is not defined. An empty batch makes
        // no calls.
        documentSynchronizationOperations.stream().collect(Collectors.groupingBy(DocumentSynchronization::getCollection, Collectors.toList()))
                .forEach(this::synchronizeCollection);
    }

    private void synchronizeCollection(String collectionName, List<DocumentSynchronization> documentSynchronizationOperations) {
        DocumentCollection documentCollection = documentCollectionProvider.getDocumentCollection(collectionName);
        documentCollection.synchronize(documentSynchronizationOperations);
    }
}
