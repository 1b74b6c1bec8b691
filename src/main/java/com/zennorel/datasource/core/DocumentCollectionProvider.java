/*
 * Hands out the document collection that is stored under a given name.
 */
package com.zennorel.datasource.core;

public interface DocumentCollectionProvider {
    DocumentCollection getDocumentCollection(String collectionName);
}
