package com.beltemex.services.data

import kotlin.time.Duration
import kotlin.time.Instant

import kotlinx.datetime.FixedOffsetTimeZone
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.LocalTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.UtcOffset
import kotlinx.datetime.offsetAt
import kotlinx.datetime.toInstant

import kotlinx.serialization.Serializable

/**
 * A wrapper for kotlinx.datetime supporting both offsets and zone IDs,
 * and having a .toString() support identical to java.time.ZonedDateTime
 *
 * Its parse function handles formats including:
 * - `2025-07-04T09:42:36.161+02:00[Europe/Berlin]` (Java example)
 * - `2025-07-04T09:42:36.161366Z[UTC]` (Java example)
 * - `2025-07-04T09:42:36.161366Z` (OffsetDateTime example)
 *
 * The MOST correct representation only includes the local time and the zone, but the parse function will parse any
 * for compatibility reasons.
 * */
@Serializable(ZonedDateTimeIso8601Serializer::class)
public data class ZonedDateTime(val dateTime: LocalDateTime, val zone: TimeZone) : Comparable<ZonedDateTime> {
    public companion object {
        public fun parse(string: String): ZonedDateTime {
            // Searching from index 14 skips the '-' separators inside the date part (indices 4 and
            // 7), so only a suffix marker matches; in
            // "2025-07-04T09:42:36.161+02:00[Europe/Berlin]" it finds '+' at 23.
            val dateTimeFinishedIndex = string.indexOfAny(charArrayOf('Z', '[', '+', '-'), 14).let {
                if (it == -1) string.length
                else it
            }
            val time = LocalDateTime.parse(string.substring(0, dateTimeFinishedIndex))
            val zone = when {
                // With no suffix at all, the value is treated as UTC.
                dateTimeFinishedIndex == string.length -> TimeZone.UTC
                // A bracketed zone ID wins over any numeric offset before it, so
                // "+02:00[Europe/Berlin]" keeps the Berlin rules and drops the offset.
                string.contains('[') -> TimeZone.of(string.substringAfterLast('[').substringBefore(']'))
                string[dateTimeFinishedIndex] == 'Z' -> TimeZone.UTC
                else -> FixedOffsetTimeZone(UtcOffset.parse(string.substring(dateTimeFinishedIndex, string.length)))
            }
            return ZonedDateTime(time, zone)
        }
    }

    public val date: LocalDate get() = dateTime.date

    public val time: LocalTime get() = dateTime.time
    /**
     * Ordering is by instant, so the same moment in two zones compares as 0 although the
     * data-class equals differs.
     */
    override fun compareTo(other: ZonedDateTime): Int = this.toInstant().compareTo(other.toInstant())


    override fun toString(): String = buildString {
        append(dateTime)
        // The offset is computed from the zone rules at this moment, giving Java's
        // "+02:00[Europe/Berlin]" shape.
        append(zone.offsetAt(dateTime.toInstant(zone)))
        append('[')
        append(zone.id)
        append(']')
    }

    /**
     * Adds elapsed time on the instant line, then re-expresses it in the same zone, so across a
     * DST change the local clock may move by a different amount.
     */
    public operator fun plus(duration: Duration): ZonedDateTime {
        return this.toInstant().plus(duration).atZone(zone)
    }

    public operator fun minus(duration: Duration): ZonedDateTime {
        return this.toInstant().minus(duration).atZone(zone)
    }

    public fun toInstant(): Instant = dateTime.toInstant(zone)

    public fun toOffsetDateTime(): OffsetDateTime = OffsetDateTime(dateTime, zone.offsetAt(dateTime.toInstant(zone)))
}
