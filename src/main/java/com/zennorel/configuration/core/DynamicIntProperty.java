/*
 * An int-valued Supplier, which DynamicConfiguration hands out for live reads.
 */
package com.zennorel.configuration.core;

import java.util.function.Supplier;

public interface DynamicIntProperty extends Supplier<Integer> {
}
