/*
 * Creates the endpoint that mirrors the space's batched changes into storage.
 */
package com.zennorel.datasource.core;

import com.gigaspaces.sync.SpaceSynchronizationEndpoint;

public interface DocumentSpaceSynchronizationEndpointFactory {
    SpaceSynchronizationEndpoint createSpaceSynchronizationEndpoint();
}
