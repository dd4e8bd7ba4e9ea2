/*
 * Wraps a Double of meters as a serializable inline value.
 */
package com.beltemex.services.data

import kotlinx.serialization.Serializable

@JvmInline
@Serializable
value class Length(val meters: Double)
