// Stand-in for the cache server a deployment hands to the library: an in-memory Cache that keeps
// each value as JSON text with its expiry. For tests and the example only.
package com.beltemex.services.stubs

import com.beltemex.services.SettingContext
import com.beltemex.services.cache.Cache
import com.beltemex.services.cache.assertValidTtl
import com.beltemex.services.data.HealthStatus
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import kotlin.time.Duration
import kotlin.time.TimeMark
import kotlin.time.TimeSource

/**
 * Keeps each value as JSON text in a lock-guarded map, with an optional monotonic expiry mark;
 * expired entries stay in the map but read as absent. modify retries up to maxTries and writes
 * only if the entry it read is still the same object, and healthCheck always reports OK.
 */
class InMemoryCache(override val name: String, override val context: SettingContext) : Cache {
    private class Entry(val text: String, val expires: TimeMark?)

    private val entries = HashMap<String, Entry>()
    private val json = Json { serializersModule = context.internalSerializersModule }

    private fun live(key: String): Entry? = entries[key]?.takeUnless { it.expires?.hasPassedNow() == true }

    private fun entry(text: String, timeToLive: Duration?): Entry {
        assertValidTtl(timeToLive)
        return Entry(text, timeToLive?.let { TimeSource.Monotonic.markNow() + it })
    }

    override suspend fun <T> get(key: String, serializer: KSerializer<T>): T? =
        synchronized(entries) { live(key) }?.let { json.decodeFromString(serializer, it.text) }

    override suspend fun <T> set(key: String, value: T, serializer: KSerializer<T>, timeToLive: Duration?) {
        val entry = entry(json.encodeToString(serializer, value), timeToLive)
        synchronized(entries) { entries[key] = entry }
    }

    override suspend fun <T> setIfNotExists(key: String, value: T, serializer: KSerializer<T>, timeToLive: Duration?): Boolean {
        val entry = entry(json.encodeToString(serializer, value), timeToLive)
        return synchronized(entries) { (live(key) == null).also { if (it) entries[key] = entry } }
    }

    override suspend fun <T> modify(
        key: String,
        serializer: KSerializer<T>,
        maxTries: Int,
        timeToLive: Duration?,
        modification: (T?) -> T?
    ): Boolean {
        assertValidTtl(timeToLive)
        repeat(maxTries) {
            val read = synchronized(entries) { live(key) }
            val changed = modification(read?.let { json.decodeFromString(serializer, it.text) })
            val written = changed?.let { entry(json.encodeToString(serializer, it), timeToLive) }
            synchronized(entries) {
                if (live(key) === read) {
                    if (written == null) entries.remove(key) else entries[key] = written
                    return true
                }
            }
        }
        return false
    }

    override suspend fun add(key: String, value: Long, timeToLive: Duration?): Long {
        return synchronized(entries) {
            val total = (live(key)?.text?.toLong() ?: 0L) + value
            entries[key] = entry(total.toString(), timeToLive)
            total
        }
    }

    override suspend fun remove(key: String) {
        synchronized(entries) { entries.remove(key) }
    }

    override suspend fun healthCheck(): HealthStatus = HealthStatus(HealthStatus.Level.OK)
}
