package com.zennorel.datasource.core;

import java.util.Optional;

/**
 * What the data source needs of its space: the partition it loads, or null for a space that is not
 * partitioned.
 */
public class DataSourceConfiguration {
    private final PartitionContext partitionContext;

    public DataSourceConfiguration(PartitionContext partitionContext) {
        this.partitionContext = partitionContext;
    }

    public Optional<PartitionContext> getPartitionContext() {
        return Optional.ofNullable(partitionContext);
    }
}
