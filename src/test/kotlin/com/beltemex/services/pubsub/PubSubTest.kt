/*
 * Runs the same delivery checks on LocalPubSub and DebugPubSub. Each key must give back one shared
 * channel, even when four threads ask for it at the same time. A value emitted on a channel must
 * reach a collector that is already waiting.
 */
package com.beltemex.services.pubsub

import com.beltemex.services.SettingContext
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.modules.EmptySerializersModule
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.CountDownLatch
import kotlin.concurrent.thread
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertSame

class PubSubTest {
    private val context = SettingContext(EmptySerializersModule())

    private fun deliversToCollectors(pubSub: PubSub) = runBlocking {
        // Repeated lookups of one key must return the same channel object.
        assertSame(pubSub.string("news"), pubSub.string("news"))
        val received = async(start = CoroutineStart.UNDISPATCHED) { pubSub.string("news").first() }
        pubSub.string("news").emit("hello")
        assertEquals("hello", received.await())
        val number = async(start = CoroutineStart.UNDISPATCHED) { pubSub.get("count", Int.serializer()).first() }
        pubSub.get("count", Int.serializer()).emit(3)
        assertEquals(3, number.await())
        val keys = (1..2000).map { "key$it" }
        val gate = CountDownLatch(1)
        val seen = ConcurrentLinkedQueue<Pair<String, PubSubChannel<String>>>()
        // The latch lets all four threads start together, and each one asks for the same 2000
        // keys.
        val threads = (1..4).map { thread { gate.await(); keys.forEach { seen.add(it to pubSub.string(it)) } } }
        gate.countDown()
        threads.forEach { it.join() }
        // Every channel that any thread got must be the very object that the key gives now.
        assertEquals(0, seen.count { (key, channel) -> pubSub.string(key) !== channel })
    }

    @Test
    fun localPubSubDelivers() = deliversToCollectors(LocalPubSub("local", context))

    @Test
    fun debugPubSubDelivers() = deliversToCollectors(DebugPubSub("debug", context))
}
