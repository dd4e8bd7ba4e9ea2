/*
 * A channel is both a Flow to collect and a FlowCollector to emit into.
 */
package com.beltemex.services.pubsub

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

interface PubSubChannel<T> : Flow<T>, FlowCollector<T>
