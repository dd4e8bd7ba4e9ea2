package com.beltemex.services.database

/**
 * Whether a model matches.
 */
public fun interface Condition<T> {
    public operator fun invoke(model: T): Boolean
}
