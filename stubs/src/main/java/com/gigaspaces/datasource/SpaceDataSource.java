// Stand-in for the GigaSpaces XAP host API, which is not served here: only what this library uses.
package com.gigaspaces.datasource;

public abstract class SpaceDataSource {
    public DataIterator<Object> initialDataLoad() {
        return null;
    }
}
