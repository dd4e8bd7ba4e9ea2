/*
 * Checks a cache time-to-live before it is used.
 */
package com.beltemex.services.cache

import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds

// Helper functions
public fun assertValidTtl(timeToLive: Duration?) {
    // Null passes, and 1 ms passes; 0 ms, negative durations and INFINITE throw.
    if ((timeToLive != null && timeToLive <= 0.milliseconds) || timeToLive == Duration.INFINITE) {
        throw IllegalArgumentException("Invalid timeToLive. It must be at least 1 millisecond and not INFINITE")
    }
}
