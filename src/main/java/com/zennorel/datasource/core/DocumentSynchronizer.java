/*
 * Applies a batch of pending document changes, which may span several collections.
 */
package com.zennorel.datasource.core;

import java.util.Collection;

public interface DocumentSynchronizer {
    void synchronize(Collection<DocumentSynchronization> documentSynchronizationOperations);
}
