/*
 * Tests PrefixCache over a shared InMemoryCache. It checks that two prefixes keep separate entries
 * in one backing store, and that the reified helpers take their serializers from the cache's
 * context. It also checks that assertValidTtl accepts only null or a positive, finite duration.
 */
package com.beltemex.services.cache

import com.beltemex.services.SettingContext
import com.beltemex.services.data.HealthStatus
import com.beltemex.services.stubs.InMemoryCache
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.modules.EmptySerializersModule
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlin.test.assertFalse
import kotlin.test.assertNull
import kotlin.test.assertSame
import kotlin.test.assertTrue
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.minutes

class CacheTest {
    private val backing = InMemoryCache("backing", SettingContext(EmptySerializersModule()))

    @Test
    fun prefixCacheKeepsPrefixesApart() = runBlocking {
        val users = PrefixCache(backing, "user:")
        val admins = PrefixCache(backing, "admin:")
        users.set("x", "alice")
        admins.set("x", "root")
        // The backing store holds the entry under the full key, with the prefix in front.
        assertEquals("alice", backing.get<String>("user:x"))
        assertEquals("root", admins.get<String>("x"))
        // "x" already holds "alice", so nothing is written and false is returned.
        assertFalse(users.setIfNotExists("x", "bob"))
        assertTrue(users.setIfNotExists("y", "bob"))
        // A missing number counts as 0, so the totals are 0 + 5 = 5 and then 5 + 2 = 7.
        assertEquals(5L, users.add("n", 5, null))
        assertEquals(7L, users.add("n", 2, null))
        // The admin prefix cannot see "user:n".
        assertNull(admins.get<Long>("n"))
        assertTrue(users.modify<String>("x") { it + "!" })
        assertEquals("alice!", users.get<String>("x"))
        users.remove("x")
        assertNull(users.get<String>("x"))
        assertEquals("root", admins.get<String>("x"))
        // The name, the context and the health check all come from the backing cache.
        assertEquals("backing", users.name)
        assertSame(backing.context, users.context)
        assertEquals(HealthStatus.Level.OK, users.healthCheck().level)
    }

    @Test
    fun reifiedCallsTakeTheSerializerFromTheContext() = runBlocking {
        backing.set("list", listOf(1, 2), 1.minutes)
        assertEquals(listOf(1, 2), backing.get<List<Int>>("list"))
        assertTrue(backing.modify<List<Int>>("list") { it.orEmpty() + 3 })
        assertEquals(listOf(1, 2, 3), backing.get<List<Int>>("list"))
        assertTrue(backing.setIfNotExists("flag", true))
        assertEquals(true, backing.get<Boolean>("flag"))
    }

    @Test
    fun assertValidTtlAcceptsOnlyNullOrPositive() {
        assertValidTtl(null)
        assertValidTtl(1.milliseconds)
        // Zero, negative and infinite durations each throw IllegalArgumentException.
        for (bad in listOf(Duration.ZERO, (-1).milliseconds, Duration.INFINITE)) {
            assertFailsWith<IllegalArgumentException> { assertValidTtl(bad) }
        }
    }
}
