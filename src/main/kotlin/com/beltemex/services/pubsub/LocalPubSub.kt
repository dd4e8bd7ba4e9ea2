/*
 * Gives in-process publish/subscribe channels keyed by name, without logging. A key's channel is
 * built once, cached, and returned to every later caller, whatever serializer they pass.
 */
package com.beltemex.services.pubsub

import com.beltemex.services.SettingContext
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer

class LocalPubSub(val name: String, override val context: SettingContext) : PubSub {
    private val channels = LinkedHashMap<String, PubSubChannel<*>>()
    /**
     * Guarded so that concurrent first requests for one key get the same channel.
     */
    @Synchronized
    override fun <T> get(key: String, serializer: KSerializer<T>): PubSubChannel<T> {
        @Suppress("UNCHECKED_CAST")
        channels[key]?.let { return it as PubSubChannel<T> }
        // Default shared flow: emit waits for current collectors and drops values when there are
        // none.
        val flow = MutableSharedFlow<T>()
        return object : PubSubChannel<T> {
            override suspend fun collect(collector: FlowCollector<T>) {
                flow.collect(collector)
            }

            override suspend fun emit(value: T) {
                flow.emit(value)
            }
        }.also { channels[key] = it }
    }

    override fun string(key: String): PubSubChannel<String> = get(key, String.serializer())
}
