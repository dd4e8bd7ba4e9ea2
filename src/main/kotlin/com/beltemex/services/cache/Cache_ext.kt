/*
 * Gives Cache reified get, set, setIfNotExists and modify calls. Each one finds the KSerializer
 * for T in the cache context's internal serializers module and passes it to the overload that
 * takes an explicit serializer.
 */
package com.beltemex.services.cache

import kotlinx.serialization.serializer
import kotlin.time.Duration

// Inline reified extensions
public suspend inline fun <reified T> Cache.get(key: String): T? = get(key, context.internalSerializersModule.serializer<T>())
public suspend inline fun <reified T> Cache.set(key: String, value: T, timeToLive: Duration? = null): Unit =
    set(key, value, context.internalSerializersModule.serializer<T>(), timeToLive)

public suspend inline fun <reified T> Cache.setIfNotExists(
    key: String,
    value: T,
    timeToLive: Duration? = null
): Boolean = setIfNotExists(key, value, context.internalSerializersModule.serializer<T>(), timeToLive)

/**
 * The modification lambda is noinline because it is passed on as a value to the non-inline modify.
 */
public suspend inline fun <reified T> Cache.modify(
    key: String,
    maxTries: Int = 1,
    timeToLive: Duration? = null,
    noinline modification: (T?) -> T?
): Boolean = modify(key, context.internalSerializersModule.serializer<T>(), maxTries, timeToLive, modification)
