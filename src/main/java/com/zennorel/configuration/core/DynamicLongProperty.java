package com.zennorel.configuration.core;

import java.util.function.Supplier;

/**
 * get() gives the current value of its key, or the default while the key has none.
 */
public interface DynamicLongProperty extends Supplier<Long> {
}
