/*
 * Checks that MongoDocumentConverter round-trips an Item, byte array included, through a real
 * collection, and that a custom writing converter passed to it decides the whole document.
 */
package com.zennorel.datasource.mongo;

import com.mongodb.client.MongoCollection;
import com.zennorel.datasource.mongo.MongoTestSupport.Item;

import org.bson.Document;
import org.junit.Test;
import org.springframework.core.convert.converter.Converter;

import static com.zennorel.datasource.mongo.MongoTestSupport.Server.CLIENT;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

public class MongoDocumentConverterTest {

    @Test
    public void anObjectWithBinaryFieldsRoundTripsThroughMongo() {
        MongoDocumentConverter converter = new MongoDocumentConverter();
        Item item = new Item("1", "a");
        item.data = new byte[]{1, 2};
        MongoCollection<Document> items = CLIENT.getDatabase("converter").getCollection("items");
        items.insertOne(converter.convert(item));

        // The lookup is by _id "1", which shows the Item's id field is stored as _id.
        Item read = converter.convert(items.find(new Document("_id", "1")).first(), Item.class);

        assertEquals("1=a", read.toString());
        assertArrayEquals(new byte[]{1, 2}, read.data);
    }

    @Test
    public void usesTheCustomConvertersItIsGiven() {
        Converter<Item, Document> writer = new Converter<Item, Document>() {
            @Override
            public Document convert(Item item) {
                return new Document("label", item.name);
            }
        };

        // The writer's output replaces the default mapping: only label appears, with neither _id
        // nor name.
        assertEquals(new Document("label", "a"), new MongoDocumentConverter(asList(writer)).convert(new Item("1", "a")));
    }
}
