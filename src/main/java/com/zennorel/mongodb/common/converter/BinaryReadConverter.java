/*
 * A reading converter that unwraps a BSON Binary into its raw bytes, so that stored binary values
 * read back as byte[].
 */
package com.zennorel.mongodb.common.converter;

import org.bson.types.Binary;
import org.springframework.core.convert.converter.Converter;
import org.springframework.data.convert.ReadingConverter;

@ReadingConverter
public class BinaryReadConverter implements Converter<Binary, byte[]> {

    @Override
    public byte[] convert(Binary source) {
        return source.getData();
    }
}
