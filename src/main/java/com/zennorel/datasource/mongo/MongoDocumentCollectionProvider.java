/*
 * Hands out DocumentCollection wrappers for named collections in one configured database on a
 * shared client. Each wrapper is created on first request and cached by name, so later calls from
 * any thread get the same instance.
 */
package com.zennorel.datasource.mongo;

import com.mongodb.MongoClient;
import com.mongodb.client.MongoCollection;
import com.mongodb.client.MongoDatabase;
import com.zennorel.common.util.object.Required;
import com.zennorel.datasource.core.DocumentCollection;
import com.zennorel.datasource.core.DocumentCollectionProvider;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import org.bson.Document;

public class MongoDocumentCollectionProvider implements DocumentCollectionProvider {
    private final MongoClient mongoClient;
    private final String databaseName;
    private final ConcurrentMap<String, DocumentCollection> collectionMap = new ConcurrentHashMap<>();

    public MongoDocumentCollectionProvider(MongoClient mongoClient, String databaseName) {
        this.mongoClient = Required.notNull(mongoClient, "mongoClient");
        this.databaseName = Required.notNull(databaseName, "databaseName");
    }

    @Override
    public DocumentCollection getDocumentCollection(String collectionName) {
        Required.notNullOrEmpty(collectionName, "collectionName");

        // computeIfAbsent on the concurrent map runs the factory at most once per name, even under
        // concurrent first calls. The name is checked to be non-null and non-empty before it
        // reaches the cache.
        return collectionMap.computeIfAbsent(collectionName, this::createDocumentCollection);
    }

    private DocumentCollection createDocumentCollection(String collectionName) {
        // The database handle is looked up again for each new collection; only the wrappers are
        // cached.
        MongoDatabase mongoDatabase = mongoClient.getDatabase(databaseName);
        MongoCollection<Document> collection = mongoDatabase.getCollection(collectionName);
        return new MongoDocumentCollection(collection);
    }
}
