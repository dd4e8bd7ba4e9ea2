/*
 * Gives in-process publish/subscribe channels keyed by name and prints each channel creation and
 * each emission to standard output. get builds a channel the first time a key is asked for and
 * caches it, so all later callers of that key share one shared flow.
 */
package com.beltemex.services.pubsub

import com.beltemex.services.SettingContext
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer

class DebugPubSub(val name: String, override val context: SettingContext) : PubSub {
    private val channels = LinkedHashMap<String, PubSubChannel<*>>()
    @Synchronized
    override fun <T> get(key: String, serializer: KSerializer<T>): PubSubChannel<T> {
        @Suppress("UNCHECKED_CAST")
        channels[key]?.let { return it as PubSubChannel<T> }
        println("[DEBUG_PUBSUB] Created channel $key")
        val flow = MutableSharedFlow<T>()
        return object : PubSubChannel<T> {
            override suspend fun collect(collector: FlowCollector<T>) {
                flow.collect(collector)
            }

            override suspend fun emit(value: T) {
                // With zero subscribers the value is dropped, since this shared flow has no replay
                // or buffer.
                println("[DEBUG_PUBSUB] Emit to channel $key: $value (subscribers: ${flow.subscriptionCount.value})")
                flow.emit(value)
            }
        }.also { channels[key] = it }
    }

    override fun string(key: String): PubSubChannel<String> = get(key, String.serializer())
}
