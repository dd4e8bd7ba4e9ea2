package com.beltemex.services.pubsub

import com.beltemex.services.SettingContext
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.modules.EmptySerializersModule
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertSame

class PubSubTest {
    private val context = SettingContext(EmptySerializersModule())

    private fun deliversToCollectors(pubSub: PubSub) = runBlocking {
        assertSame(pubSub.string("news"), pubSub.string("news"))
        val received = async(start = CoroutineStart.UNDISPATCHED) { pubSub.string("news").first() }
        pubSub.string("news").emit("hello")
        assertEquals("hello", received.await())
        val number = async(start = CoroutineStart.UNDISPATCHED) { pubSub.get("count", Int.serializer()).first() }
        pubSub.get("count", Int.serializer()).emit(3)
        assertEquals(3, number.await())
    }

    @Test
    fun localPubSubDelivers() = deliversToCollectors(LocalPubSub("local", context))

    @Test
    fun debugPubSubDelivers() = deliversToCollectors(DebugPubSub("debug", context))
}
