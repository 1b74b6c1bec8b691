/*
 * A registry of mirrored definitions keyed by exact class, which keeps insertion order so that the
 * initial load walks collections in a predictable sequence.
 */
package com.zennorel.datasource.core;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

public class MirroredObjects {
    private final Map<Class<?>, MirroredObjectDefinition<?>> definitionsByType = new LinkedHashMap<>();

    public MirroredObjects(Collection<MirroredObjectDefinition<?>> definitions) {
        // A second definition for the same class replaces the first but keeps the first one's
        // position, as LinkedHashMap does when a key is inserted again.
        definitions.forEach(definition -> definitionsByType.put(definition.getType(), definition));
    }

    public Collection<MirroredObjectDefinition<?>> getDefinitions() {
        return definitionsByType.values();
    }

    public Optional<MirroredObjectDefinition<?>> getDefinition(Class<?> type) {
        return Optional.ofNullable(definitionsByType.get(type));
    }
}
