/*
 * Declares the string settings that locate MongoDB: the connection URI, which defaults to a local
 * server on the standard port, and the database name, which the description says may be prefixed
 * per topic.
 */
package com.zennorel.datasource.mongo;

import com.zennorel.configuration.core.StringSetting;

public class MongoDataSourceSettings {
    public static final StringSetting MONGO_DATASOURCE_URI =
            StringSetting.create("mongo.datasource.uri",
                    "mongodb://127.0.0.1:27017",
                    "The uri to the mongo database to use");

    public static final StringSetting MONGO_DATASOURCE_DATABASE_NAME =
            StringSetting.create("mongo.datasource.database.name",
                    "",
                    "The mongo database to use. Can be prefixed with the topic name to assing topics to specific databases.");
}
