package com.zennorel.datasource.core;

import java.util.Optional;
import java.util.function.Function;

/**
 * A class whose objects are mirrored to a collection, and the function that gives an object's
 * routing value, or null for none.
 */
public class MirroredObjectDefinition<T> {
    private final Class<T> type;
    private final String collectionName;
    private final Function<T, ?> routingFunction;

    public MirroredObjectDefinition(Class<T> type, String collectionName, Function<T, ?> routingFunction) {
        this.type = type;
        this.collectionName = collectionName;
        this.routingFunction = routingFunction;
    }

    public Class<T> getType() {
        return type;
    }

    public String getCollectionName() {
        return collectionName;
    }

    public Optional<Object> getRoutingValue(Object object) {
        return Optional.ofNullable(routingFunction).map(function -> function.apply(type.cast(object)));
    }
}
