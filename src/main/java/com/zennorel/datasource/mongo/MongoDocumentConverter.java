/*
 * Converts between domain objects and BSON Documents using Spring Data's mapping converter. The
 * converter is configured once with the caller-supplied conversions plus a binary read converter
 * and a NoopDbRefResolver.
 */
package com.zennorel.datasource.mongo;

import com.google.common.collect.Lists;
import com.mongodb.BasicDBObject;
import com.zennorel.datasource.core.DocumentConverter;
import com.zennorel.mongodb.common.DBObjectUtils;
import com.zennorel.mongodb.common.NoopDbRefResolver;
import com.zennorel.mongodb.common.converter.BinaryReadConverter;

import java.util.List;

import org.bson.Document;
import org.springframework.core.convert.converter.Converter;
import org.springframework.data.mongodb.core.convert.CustomConversions;
import org.springframework.data.mongodb.core.convert.MappingMongoConverter;
import org.springframework.data.mongodb.core.mapping.MongoMappingContext;

public class MongoDocumentConverter implements DocumentConverter {
    private final MappingMongoConverter mappingMongoConverter;

    public MongoDocumentConverter() {
        this(Lists.newArrayList());
    }

    public MongoDocumentConverter(List<Converter> customConversions) {
        mappingMongoConverter = new MappingMongoConverter(new NoopDbRefResolver(), new MongoMappingContext());

        // Copying leaves the caller's list unchanged when BinaryReadConverter is appended, and a
        // null list is treated as empty.
        List<Converter> converters = customConversions != null ? Lists.newArrayList(customConversions) : Lists.newArrayList();
        converters.add(new BinaryReadConverter());

        mappingMongoConverter.setCustomConversions(new CustomConversions(converters));
        // Must run after setCustomConversions so that the converter initializes with the
        // registered conversions.
        mappingMongoConverter.afterPropertiesSet();
    }

    @Override
    public Document convert(Object object) {
        BasicDBObject dbObject = new BasicDBObject();
        // Writing goes through a BasicDBObject, which DBObjectUtils.map then turns into a
        // Document; reading reverses that step.
        mappingMongoConverter.write(object, dbObject);
        return DBObjectUtils.map(dbObject);
    }

    @Override
    public <T> T convert(Document document, Class<T> type) {
        return mappingMongoConverter.read(type, DBObjectUtils.map(document));
    }
}
