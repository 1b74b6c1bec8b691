/*
 * Argument guards that throw IllegalArgumentException naming the argument, or else return the
 * value so it can be checked and assigned in one expression.
 */
package com.zennorel.common.util.object;

public class Required {

    public static <T> T notNull(T value, String name) {
        if (value == null) {
            throw new IllegalArgumentException(name + " must not be null");
        }
        return value;
    }

    public static String notNullOrEmpty(String value, String name) {
        // notNull runs first, so isEmpty is never reached with null.
        if (notNull(value, name).isEmpty()) {
            throw new IllegalArgumentException(name + " must not be empty");
        }
        return value;
    }
}
