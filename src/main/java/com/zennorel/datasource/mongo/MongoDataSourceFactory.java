/*
 * Assembles the MongoDB-backed pieces for both the space data source and the synchronization
 * endpoint from one set of mirrored object definitions. The constructor builds one
 * MirroredObjects, one document converter and one collection provider. Both create methods hand
 * those same instances to their products. As a result, a data source and an endpoint from the same
 * factory share the collection cache and the conversion rules.
 */
package com.zennorel.datasource.mongo;

import com.gigaspaces.datasource.SpaceDataSource;
import com.gigaspaces.sync.SpaceSynchronizationEndpoint;
import com.google.common.collect.Lists;
import com.mongodb.MongoClient;
import com.zennorel.common.util.object.Required;
import com.zennorel.datasource.core.DataSourceConfiguration;
import com.zennorel.datasource.core.DocumentSpaceDataSource;
import com.zennorel.datasource.core.DocumentSpaceDataSourceFactory;
import com.zennorel.datasource.core.DocumentSpaceSynchronizationEndpoint;
import com.zennorel.datasource.core.DocumentSpaceSynchronizationEndpointFactory;
import com.zennorel.datasource.core.MirroredObjectDefinition;
import com.zennorel.datasource.core.MirroredObjects;

import java.util.Collection;
import java.util.List;

import org.springframework.core.convert.converter.Converter;

public class MongoDataSourceFactory implements DocumentSpaceDataSourceFactory, DocumentSpaceSynchronizationEndpointFactory {
    private final MirroredObjects mirroredObjects;
    private final MongoDocumentConverter documentConverter;
    private final MongoDocumentCollectionProvider documentCollectionProvider;
    private final DataSourceConfiguration configuration;

    public MongoDataSourceFactory(Collection<MirroredObjectDefinition<?>> definitions,
                                  DataSourceConfiguration configuration,
                                  MongoClient mongoClient,
                                  String mongoDatabase) {
        // Delegates with an empty custom converter list, so only the converter that
        // MongoDocumentConverter adds itself is registered.
        this(definitions, configuration, mongoClient, mongoDatabase, Lists.newArrayList());
    }

    public MongoDataSourceFactory(Collection<MirroredObjectDefinition<?>> definitions,
                                  DataSourceConfiguration configuration,
                                  MongoClient mongoClient,
                                  String mongoDatabase,
                                  List<Converter> customConversions) {
        this.mirroredObjects = new MirroredObjects(Required.notNull(definitions, "definitions"));
        this.configuration = Required.notNull(configuration, "configuration");
        // The client and database name are null-checked by the provider's constructor rather than
        // here. customConversions may be null, which the converter treats as an empty list.
        this.documentCollectionProvider = new MongoDocumentCollectionProvider(mongoClient, mongoDatabase);
        this.documentConverter = new MongoDocumentConverter(customConversions);

    }

    @Override
    public SpaceDataSource createSpaceDataSource() {
        return new DocumentSpaceDataSource(mirroredObjects, documentConverter, documentCollectionProvider, configuration);
    }

    @Override
    public SpaceSynchronizationEndpoint createSpaceSynchronizationEndpoint() {
        // Each call creates a new synchronizer, but it writes through the shared provider, so the
        // endpoint and any data source use the same cached collection objects.
        return new DocumentSpaceSynchronizationEndpoint(mirroredObjects, documentConverter, new MongoDocumentSynchronizer(documentCollectionProvider));
    }
}
