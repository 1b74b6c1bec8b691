/*
 * A DbRefResolver that never resolves references: single lookups yield null and bulk fetches yield
 * an empty list, so no DBRef leads to a further query.
 */
package com.zennorel.mongodb.common;

import com.mongodb.DBRef;

import java.util.Collections;
import java.util.List;

import org.bson.Document;
import org.springframework.data.mongodb.core.convert.DbRefProxyHandler;
import org.springframework.data.mongodb.core.convert.DbRefResolver;
import org.springframework.data.mongodb.core.convert.DbRefResolverCallback;
import org.springframework.data.mongodb.core.mapping.MongoPersistentProperty;

public class NoopDbRefResolver implements DbRefResolver {

    @Override
    public Object resolveDbRef(MongoPersistentProperty property, DBRef dbref, DbRefResolverCallback callback, DbRefProxyHandler proxyHandler) {
        return null;
    }

    @Override
    public Document fetch(DBRef dbRef) {
        return null;
    }

    @Override
    public List<Document> bulkFetch(List<DBRef> dbRefs) {
        // An empty list rather than null, so callers that iterate over the result simply get no
        // elements.
        return Collections.emptyList();
    }
}
