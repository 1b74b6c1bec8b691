/*
 * One pending change: the name of the target collection, the document carrying the data, and
 * whether that document is inserted, updated or deleted.
 */
package com.zennorel.datasource.core;

import org.bson.Document;

public class DocumentSynchronization {
    /**
     * The endpoint maps the space's writes, updates and removes onto these three operations.
     */
    public enum Operation {
        INSERT, UPDATE, DELETE
    }

    private final String collection;
    private final Document document;
    private final Operation operation;

    public DocumentSynchronization(String collection, Document document, Operation operation) {
        this.collection = collection;
        this.document = document;
        this.operation = operation;
    }

    public String getCollection() {
        return collection;
    }

    public Document getDocument() {
        return document;
    }

    public Operation getOperation() {
        return operation;
    }
}
