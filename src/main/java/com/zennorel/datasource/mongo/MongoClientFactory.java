/*
 * Builds MongoDB driver clients from a connection URI, given either directly or read from the
 * configured URI setting, which supplies its default when unset.
 */
package com.zennorel.datasource.mongo;

import com.mongodb.MongoClient;
import com.mongodb.MongoClientURI;

import static com.zennorel.datasource.mongo.MongoDataSourceSettings.MONGO_DATASOURCE_URI;

public class MongoClientFactory {

    public MongoClient create(String mongoUri) {
        return new MongoClient(new MongoClientURI(mongoUri));
    }
    public MongoClient create(MongoDataSourceConfiguration configuration){
        return new MongoClient(new MongoClientURI(configuration.get(MONGO_DATASOURCE_URI).get()));
    }
}
