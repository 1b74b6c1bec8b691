// Stand-in for the GigaSpaces XAP host API, which is not served here: only what this library uses.
package com.gigaspaces.datasource;

import java.util.Iterator;

public interface DataIterator<T> extends Iterator<T> {
    void close();
}
