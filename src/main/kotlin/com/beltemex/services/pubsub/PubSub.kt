package com.beltemex.services.pubsub

import com.beltemex.services.SettingContext
import kotlinx.serialization.KSerializer

/**
 * Named channels that carry values from their emitters to their collectors.
 */
interface PubSub {
    val context: SettingContext
    fun <T> get(key: String, serializer: KSerializer<T>): PubSubChannel<T>
    fun string(key: String): PubSubChannel<String>
}
