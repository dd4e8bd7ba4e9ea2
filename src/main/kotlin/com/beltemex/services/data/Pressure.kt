/*
 * Wraps a Double of pascals as a serializable inline value.
 */
package com.beltemex.services.data

import kotlinx.serialization.Serializable

@JvmInline
@Serializable
value class Pressure(val pascals: Double)
