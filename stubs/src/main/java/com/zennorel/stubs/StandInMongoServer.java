// Stand-in for a MongoDB server, which can't be installed here: serves the MongoDB wire protocol
// from memory with mongo-java-server, on the host and port given (127.0.0.1 27017 by default),
// until the process is stopped.
package com.zennorel.stubs;

import de.bwaldvogel.mongo.MongoServer;
import de.bwaldvogel.mongo.backend.memory.MemoryBackend;

public class StandInMongoServer {
    public static void main(String[] args) throws InterruptedException {
        MongoServer server = new MongoServer(new MemoryBackend());
        server.bind(args.length > 0 ? args[0] : "127.0.0.1", args.length > 1 ? Integer.parseInt(args[1]) : 27017);
        Runtime.getRuntime().addShutdownHook(new Thread(server::shutdownNow));
        Thread.currentThread().join();
    }
}
