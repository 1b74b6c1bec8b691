/*
 * Converts objects into BSON documents, and documents back into a given class.
 */
package com.zennorel.datasource.core;

import org.bson.Document;

public interface DocumentConverter {
    Document convert(Object object);

    <T> T convert(Document document, Class<T> type);
}
