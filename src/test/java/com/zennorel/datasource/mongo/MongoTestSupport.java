package com.zennorel.datasource.mongo;

import com.gigaspaces.sync.DataSyncOperation;
import com.gigaspaces.sync.DataSyncOperationType;
import com.mongodb.MongoClient;

import de.bwaldvogel.mongo.MongoServer;
import de.bwaldvogel.mongo.backend.memory.MemoryBackend;

/**
 * The in-memory MongoDB server, the mirrored class and the host's operations that the tests and
 * the example share.
 */
class MongoTestSupport {
    static class Server {
        /**
         * The server is bound during static initialization, so it starts once for every test in
         * the JVM that touches Server.
         */
        static final String URI = new MongoServer(new MemoryBackend()).bindAndGetConnectionString();
        static final MongoClient CLIENT = new MongoClientFactory().create(URI);
    }

    static class Item {
        String id;
        String name;
        byte[] data;

        Item() {
        }

        Item(String id, String name) {
            this.id = id;
            this.name = name;
        }

        @Override
        public String toString() {
            return id + "=" + name;
        }
    }

    /**
     * Only the object and the operation type are supplied; these are the only two values the
     * endpoint shown here reads.
     */
    static DataSyncOperation operation(DataSyncOperationType type, Object object) {
        return new DataSyncOperation() {
            @Override
            public Object getDataAsObject() {
                return object;
            }

            @Override
            public DataSyncOperationType getDataSyncOperationType() {
                return type;
            }
        };
    }
}
