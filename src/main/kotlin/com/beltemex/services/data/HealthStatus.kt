/*
 * Serializable health report holding a severity Level, an optional message, and a check time that
 * defaults to the system clock's current instant when the object is built.
 */
package com.beltemex.services.data

import kotlin.time.Clock
import kotlin.time.Instant
import kotlinx.serialization.Serializable

@Serializable
public data class HealthStatus(
    val level: Level,
    val checkedAt: Instant = Clock.System.now(),
    val additionalMessage: String? = null
) {
    @Serializable
    public enum class Level {
        OK,
        WARNING,
        URGENT,
        ERROR
    }
}
