// Stand-in for the GigaSpaces XAP host API, which is not served here: only what this library uses.
package com.gigaspaces.sync;

public enum DataSyncOperationType {
    WRITE, UPDATE, REMOVE
}
