/*
 * Mirrors each batch of space operations into document collections. Each operation's object is
 * looked up among the mirrored definitions, and objects of classes without a definition are
 * dropped. The rest are converted to documents and tagged with their collection and with an
 * insert, update or delete. The whole batch then goes to the synchronizer in one call, in the
 * order the operations arrived.
 */
package com.zennorel.datasource.core;

import com.gigaspaces.sync.DataSyncOperation;
import com.gigaspaces.sync.DataSyncOperationType;
import com.gigaspaces.sync.OperationsBatchData;
import com.gigaspaces.sync.SpaceSynchronizationEndpoint;
import com.zennorel.datasource.core.DocumentSynchronization.Operation;

import java.util.ArrayList;
import java.util.List;

import org.bson.Document;

/**
 * Where a definition gives a routing value, its hashCode() is stored under "_routingKey", which the
 * partitioned load filters on.
 */
public class DocumentSpaceSynchronizationEndpoint extends SpaceSynchronizationEndpoint {
    private final MirroredObjects mirroredObjects;
    private final DocumentConverter documentConverter;
    private final DocumentSynchronizer documentSynchronizer;

    public DocumentSpaceSynchronizationEndpoint(MirroredObjects mirroredObjects,
                                                DocumentConverter documentConverter,
                                                DocumentSynchronizer documentSynchronizer) {
        this.mirroredObjects = mirroredObjects;
        this.documentConverter = documentConverter;
        this.documentSynchronizer = documentSynchronizer;
    }

    @Override
    public void onOperationsBatchSynchronization(OperationsBatchData batchData) {
        List<DocumentSynchronization> synchronizations = new ArrayList<>();
        for (DataSyncOperation operation : batchData.getBatchDataItems()) {
            Object object = operation.getDataAsObject();
            // The lookup is by exact class, so an object of a subclass of a mirrored type finds no
            // definition and is skipped.
            mirroredObjects.getDefinition(object.getClass()).ifPresent(definition -> {
                Document document = documentConverter.convert(object);
                // The key is an int, so equal routing values always give equal keys; for the
                // tests' Item with id "1" it is "1".hashCode().
                definition.getRoutingValue(object).ifPresent(value -> document.put("_routingKey", value.hashCode()));
                synchronizations.add(new DocumentSynchronization(definition.getCollectionName(), document, map(operation.getDataSyncOperationType())));
            });
        }
        // This call is made even when no operation matched, in which case it gets an empty list.
        documentSynchronizer.synchronize(synchronizations);
    }

    private static Operation map(DataSyncOperationType type) {
        switch (type) {
            case WRITE:
                return Operation.INSERT;
            case UPDATE:
                return Operation.UPDATE;
            case REMOVE:
                return Operation.DELETE;
            default:
                // The mapping runs inside the loop and synchronization runs only after it, so an
                // unsupported type fails the whole batch before anything is written.
                throw new UnsupportedOperationException("Operation type " + type + " is not supported");
        }
    }
}
