package com.beltemex.services.data

import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.UtcOffset

/**
 * A local date-time at a fixed offset from UTC.
 */
public data class OffsetDateTime(val dateTime: LocalDateTime, val offset: UtcOffset)
