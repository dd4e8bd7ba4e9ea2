package com.beltemex.services.cache

import com.beltemex.services.SettingContext
import com.beltemex.services.data.HealthStatus
import kotlinx.serialization.KSerializer
import kotlin.time.Duration

/**
 * A key-value cache whose values are written and read through their serializers. A null
 * timeToLive keeps an entry until it is removed.
 */
public interface Cache {
    public val name: String
    public val context: SettingContext
    public suspend fun <T> get(key: String, serializer: KSerializer<T>): T?
    public suspend fun <T> set(key: String, value: T, serializer: KSerializer<T>, timeToLive: Duration?)

    /**
     * Sets the value only when the key holds none; returns whether it did.
     */
    public suspend fun <T> setIfNotExists(key: String, value: T, serializer: KSerializer<T>, timeToLive: Duration?): Boolean

    /**
     * Writes the modified value only if the entry is unchanged since it was read, trying up to
     * [maxTries] times; returns whether it wrote. A null result removes the entry.
     */
    public suspend fun <T> modify(
        key: String,
        serializer: KSerializer<T>,
        maxTries: Int,
        timeToLive: Duration?,
        modification: (T?) -> T?
    ): Boolean

    /**
     * Adds [value] to the number under [key], a missing one counting as 0, and returns the total.
     */
    public suspend fun add(key: String, value: Long, timeToLive: Duration?): Long
    public suspend fun remove(key: String)
    public suspend fun healthCheck(): HealthStatus
}
