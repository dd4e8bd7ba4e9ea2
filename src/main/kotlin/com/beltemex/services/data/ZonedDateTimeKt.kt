/*
 * Builds ZonedDateTime and OffsetDateTime values either from a LocalDateTime kept as given, or
 * from an Instant first converted to wall-clock time in the target zone or offset.
 */
@file:JvmName("ZonedDateTimeKt")

package com.beltemex.services.data

import kotlin.time.Clock
import kotlin.time.Instant

import kotlinx.datetime.FixedOffsetTimeZone
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.UtcOffset
import kotlinx.datetime.toLocalDateTime

public inline fun LocalDateTime.atZone(zone: TimeZone): ZonedDateTime = ZonedDateTime(this, zone)

public inline fun Instant.atZone(zone: TimeZone): ZonedDateTime = ZonedDateTime(this.toLocalDateTime(zone), zone)

/**
 * Both the conversion of now() and the stored zone use the system default zone, so toString shows
 * that zone's ID.
 */
public fun Clock.nowLocal(): ZonedDateTime = ZonedDateTime(now().toLocalDateTime(TimeZone.currentSystemDefault()), TimeZone.currentSystemDefault())

public inline fun LocalDateTime.atOffset(offset: UtcOffset): OffsetDateTime = OffsetDateTime(this, offset)

public inline fun Instant.atOffset(offset: UtcOffset): OffsetDateTime = OffsetDateTime(this.toLocalDateTime(FixedOffsetTimeZone(offset)), offset)
