package com.zennorel.datasource.core;

/**
 * The partition of a partitioned space: its 1-based id and the number of partitions.
 */
public class PartitionContext {
    private final int partitionId;
    private final int partitionCount;

    public PartitionContext(int partitionId, int partitionCount) {
        this.partitionId = partitionId;
        this.partitionCount = partitionCount;
    }

    public int getPartitionId() {
        return partitionId;
    }

    public int getPartitionCount() {
        return partitionCount;
    }
}
