/*
 * Feeds the space's initial load from document collections. For each mirrored definition it opens
 * that definition's collection, reads either every document or only those of the configured
 * partition, and converts each document into the definition's type. The definitions are walked in
 * MirroredObjects' order and their streams are chained lazily, so documents are read and converted
 * only as the host pulls them through the returned iterator.
 */
package com.zennorel.datasource.core;

import com.gigaspaces.datasource.DataIterator;
import com.gigaspaces.datasource.SpaceDataSource;

import java.util.Iterator;
import java.util.stream.Stream;

import org.bson.Document;

public class DocumentSpaceDataSource extends SpaceDataSource {
    private final MirroredObjects mirroredObjects;
    private final DocumentConverter documentConverter;
    private final DocumentCollectionProvider documentCollectionProvider;
    private final DataSourceConfiguration configuration;

    public DocumentSpaceDataSource(MirroredObjects mirroredObjects,
                                   DocumentConverter documentConverter,
                                   DocumentCollectionProvider documentCollectionProvider,
                                   DataSourceConfiguration configuration) {
        this.mirroredObjects = mirroredObjects;
        this.documentConverter = documentConverter;
        this.documentCollectionProvider = documentCollectionProvider;
        this.configuration = configuration;
    }

    @Override
    public DataIterator<Object> initialDataLoad() {
        // flatMap chains the streams of the definitions, so all of one collection's objects come
        // before those of the next collection.
        Iterator<Object> objects = mirroredObjects.getDefinitions().stream().flatMap(this::load).iterator();
        return new DataIterator<Object>() {
            @Override
            public boolean hasNext() {
                return objects.hasNext();
            }

            @Override
            public Object next() {
                return objects.next();
            }

            @Override
            public void close() {
            }
        };
    }

    private Stream<Object> load(MirroredObjectDefinition<?> definition) {
        DocumentCollection collection = documentCollectionProvider.getDocumentCollection(definition.getCollectionName());
        // When a partition context is present, only that partition's documents are read; when it
        // is absent, every document in the collection is read.
        Stream<Document> documents = configuration.getPartitionContext().map(collection::readAll).orElseGet(collection::readAll);
        return documents.map(document -> documentConverter.convert(document, definition.getType()));
    }
}
