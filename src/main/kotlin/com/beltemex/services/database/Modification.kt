package com.beltemex.services.database

/**
 * Gives the changed model.
 */
public fun interface Modification<T> {
    public operator fun invoke(model: T): T
}
