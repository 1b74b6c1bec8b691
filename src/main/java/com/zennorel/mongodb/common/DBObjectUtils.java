package com.zennorel.mongodb.common;

import com.mongodb.BasicDBObject;
import com.mongodb.DBObject;

import org.bson.Document;

/**
 * Maps between the legacy DBObject and Document, one level deep: nested values are kept as they are.
 */
public class DBObjectUtils {

    public static Document map(DBObject dbObject) {
        return new Document(dbObject.toMap());
    }

    public static BasicDBObject map(Document document) {
        return new BasicDBObject(document);
    }
}
