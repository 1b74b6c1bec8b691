/*
 * One-method factory interface through which callers obtain a SpaceDataSource.
 */
package com.zennorel.datasource.core;

import com.gigaspaces.datasource.SpaceDataSource;

public interface DocumentSpaceDataSourceFactory {
    SpaceDataSource createSpaceDataSource();
}
