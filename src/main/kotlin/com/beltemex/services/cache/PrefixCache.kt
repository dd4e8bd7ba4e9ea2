/*
 * Sends every Cache operation to the wrapped cache and puts the prefix in front of each key
 * argument. The name, the context and the health check come from the wrapped cache unchanged.
 */
package com.beltemex.services.cache

import com.beltemex.services.SettingContext
import com.beltemex.services.data.HealthStatus
import kotlinx.serialization.KSerializer
import kotlin.time.Duration

/**
 * Wraps a [Cache] with a prefix when storing, checking, and removing things.
 * Prevents collisions in the backing cache.
 */
public class PrefixCache(public val cache: Cache, public val prefix: String) : Cache {
    override val name: String get() = cache.name
    /**
     * Because the wrapped context is exposed here, the reified extensions look up serializers in
     * the same module as the backing cache.
     */
    override val context: SettingContext get() = cache.context
    override suspend fun <T> get(key: String, serializer: KSerializer<T>): T? {
        // The prefix and key are joined with no separator, so prefix "a" with key "bc" and prefix
        // "ab" with key "c" both become "abc".
        return cache.get<T>(prefix + key, serializer)
    }

    override suspend fun <T> set(key: String, value: T, serializer: KSerializer<T>, timeToLive: Duration?) {
        return cache.set<T>(prefix + key, value, serializer, timeToLive)
    }

    override suspend fun <T> setIfNotExists(key: String, value: T, serializer: KSerializer<T>, timeToLive: Duration?): Boolean {
        return cache.setIfNotExists<T>(prefix + key, value, serializer, timeToLive)
    }

    override suspend fun <T> modify(
        key: String,
        serializer: KSerializer<T>,
        maxTries: Int,
        timeToLive: Duration?,
        modification: (T?) -> T?
    ): Boolean {
        // Only the key is rewritten; tries, TTL and the lambda pass through, so retries run inside
        // the backing cache.
        return cache.modify(
            key = prefix + key,
            serializer = serializer,
            maxTries = maxTries,
            timeToLive = timeToLive,
            modification = modification
        )
    }

    override suspend fun add(key: String, value: Long, timeToLive: Duration?): Long {
        return cache.add(prefix + key, value, timeToLive)
    }

    override suspend fun remove(key: String) {
        return cache.remove(prefix + key)
    }

    /**
     * The health result describes only the backing cache, because the wrapper keeps no state of
     * its own.
     */
    override suspend fun healthCheck(): HealthStatus = cache.healthCheck()
}
