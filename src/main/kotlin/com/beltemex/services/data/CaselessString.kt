/*
 * Wraps one string as a serializable inline value class.
 */
package com.beltemex.services.data

import kotlinx.serialization.Serializable

@JvmInline
@Serializable
value class CaselessString(val value: String)
