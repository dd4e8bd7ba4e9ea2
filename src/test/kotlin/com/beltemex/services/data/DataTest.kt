/*
 * Tests the data types. These cover unit values and their conversions, operators across units and
 * JSON form; email address normalizing and parts; and ZonedDateTime parsing, arithmetic and
 * conversion. They also check the annotations that Player's serializer descriptor carries and the
 * time HealthStatus stamps by default. Each unit value serializes as a bare number.
 */
package com.beltemex.services.data

import com.beltemex.services.data.Acceleration.Companion.metersPerSecondPerSecond
import com.beltemex.services.data.Area.Companion.hectare
import com.beltemex.services.data.Energy.Companion.btus
import com.beltemex.services.data.Energy.Companion.kcal
import com.beltemex.services.data.Volume.Companion.liters
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.UtcOffset
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerializationException
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlin.test.assertTrue
import kotlin.time.Clock
import kotlin.time.Duration.Companion.hours
import kotlin.time.Duration.Companion.seconds
import kotlin.time.Instant

/**
 * Player carries type-level and property-level annotations, so the descriptor test can read each
 * one back.
 */
@Serializable
@AdminTitleFields("name")
@AdminSearchFields("name", "email")
@AdminTableColumns("name", "score")
@Description("A player")
@DisplayName("Player")
@Hint("one per account")
@IndexSet(["name", "email"], IndexUniqueness.Unique)
data class Player(
    val name: String,
    @Index(IndexUniqueness.UniqueNullSparse) @ExpectedPattern(".+@.+") @JsonSchemaFormat("email") @AdminViewOnly
    val email: String,
    @FloatRange(0.0, 1.0) @Importance(2) @DoesNotNeedLabel val score: Double,
    @IntegerRange(1, 10) @AdminHidden val level: Int,
)

class DataTest {
    @Test
    fun unitValuesConvertComputeCompareAndSerialize() {
        // One kcal is 4184 joules, and reading kcal back gives 1.
        assertEquals(4184.0, 1.kcal.joules)
        assertEquals(1.0, 1.kcal.kcal)
        // One btu is 1054.35 joules, compared within a small tolerance.
        assertEquals(1054.35, 1.btus.joules, 1e-9)
        assertEquals(2.0, 2.btus.btus, 1e-12)
        // 10 m/s × 3.6 = 36 km/h.
        assertEquals(36.0, Speed(10.0).kilometersPerHour, 1e-9)
        assertEquals(2.0, (1.liters + 3.liters - 2.liters).liters, 1e-12)
        // One hectare is 10,000 m², so × 6 / 2 gives 30,000 m².
        assertEquals(Area(30_000.0), 1.hectare * 6 / 2)
        assertTrue(2.metersPerSecondPerSecond > 1.metersPerSecondPerSecond)
        // toString adds the unit symbol to the number.
        assertEquals("3.0 m/s²", Acceleration(3.0).toString())
        assertEquals("5.0", Json.encodeToString(Energy(5.0)))
        assertEquals(Speed(2.5), Json.decodeFromString<Speed>("2.5"))
    }

    @Test
    fun crossUnitOperators() {
        // 2 m/s² × 0.5 s = 1 m/s.
        assertEquals(Speed(1.0), Acceleration(2.0) * 0.5.seconds)
        // Speed divided by acceleration gives a Duration: 10 / 2 = 5 s.
        assertEquals(5.seconds, Speed(10.0) / Acceleration(2.0))
        assertEquals(5.seconds, Length(100.0) / Speed(20.0))
        assertEquals(Force(6.0), Mass(2.0) * Acceleration(3.0))
        // 6 N / 3 m² = 2 Pa.
        assertEquals(Pressure(2.0), Force(6.0) / Area(3.0))
        // 1 W for one hour is 1 × 3600 s = 3600 J.
        assertEquals(Energy(3600.0), Power(1.0) * 1.hours)
        // Length × Length gives an area, and a third Length makes 2 × 3 × 1 = 6 m³.
        assertEquals(Volume(6.0), Length(2.0) * Length(3.0) * Length(1.0))
        assertEquals(Power(10.0), Force(5.0) * Speed(2.0))
    }

    @Test
    fun emailAddress() {
        // The surrounding spaces are trimmed and the whole address is lowercased.
        val email = " John.Doe+News@Gmail.com ".toEmailAddress()
        assertEquals("john.doe+news@gmail.com", email.raw)
        assertEquals("gmail.com", email.domain)
        assertEquals("john.doe+news", email.localPart)
        assertEquals("news", email.subAddress)
        // For gmail.com the probable account drops the sub-address and the dots, so john.doe+news
        // becomes johndoe.
        assertEquals("johndoe", email.probableAccount)
        assertEquals("johndoe@gmail.com".toEmailAddress(), email.toProbableBaseEmailAddress())
        // At yahoo.com a hyphen marks the sub-address, and the local part keeps its full text.
        assertEquals("sam-list", "sam-list@yahoo.com".toEmailAddress().localPart)
        assertEquals("list", "sam-list@yahoo.com".toEmailAddress().subAddress)
        assertEquals("mailto:john.doe+news@gmail.com", email.url)
        // mapRaw rebuilds the address from the changed string.
        assertEquals("a@gmail.com", email.mapRaw { "a@" + it.substringAfter('@') }.raw)
        assertTrue("a@x.com".toEmailAddress() < "b@x.com".toEmailAddress())
        assertEquals("\"john.doe+news@gmail.com\"", Json.encodeToString(email))
        // Decoding normalizes the case as well, so mixed case decodes equal to the lowercased
        // address.
        assertEquals(email, Json.decodeFromString<EmailAddress>("\"John.Doe+News@gmail.com\""))
        // Each of these inputs throws IllegalArgumentException: text without an @, a domain
        // without a dot, an empty local part, and a doubled @.
        for (bad in listOf("no address", "a@b", "@x.com", "a@@x.com")) {
            assertFailsWith<IllegalArgumentException>(bad) { bad.toEmailAddress() }
        }
    }

    @Test
    fun zonedDateTime() {
        val berlin = ZonedDateTime.parse("2025-07-04T09:42:36.161+02:00[Europe/Berlin]")
        assertEquals(TimeZone.of("Europe/Berlin"), berlin.zone)
        assertEquals("2025-07-04T09:42:36.161+02:00[Europe/Berlin]", berlin.toString())
        val utc = ZonedDateTime.parse("2025-07-04T07:42:36.161Z[UTC]")
        assertEquals("2025-07-04T07:42:36.161Z[UTC]", utc.toString())
        // A string with only an offset gets the UTC zone.
        val offset = ZonedDateTime.parse("2025-07-04T07:42:36.161Z")
        assertEquals(TimeZone.UTC, offset.zone)
        // The comparison is by instant: 09:42 at +02:00 is the same moment as 07:42Z.
        assertEquals(0, berlin.compareTo(offset))
        assertEquals(Instant.parse("2025-07-04T07:42:36.161Z"), berlin.toInstant())
        // Adding or subtracting an hour moves the local time to 10:42 or 08:42 in July in Berlin.
        assertEquals(LocalDateTime.parse("2025-07-04T10:42:36.161"), (berlin + 1.hours).dateTime)
        assertEquals(LocalDateTime.parse("2025-07-04T08:42:36.161"), (berlin - 1.hours).dateTime)
        assertEquals(OffsetDateTime(berlin.dateTime, UtcOffset(hours = 2)), berlin.toOffsetDateTime())
        assertEquals(berlin, berlin.toInstant().atZone(berlin.zone))
        assertEquals(berlin.dateTime, berlin.dateTime.atZone(berlin.zone).dateTime)
        // Converting through the instant or through the local date-time gives the same
        // OffsetDateTime as toOffsetDateTime.
        assertEquals(berlin.toOffsetDateTime(), berlin.toInstant().atOffset(UtcOffset(hours = 2)))
        assertEquals(berlin.toOffsetDateTime(), berlin.dateTime.atOffset(UtcOffset(hours = 2)))
        // nowLocal uses the system default time zone.
        assertEquals(TimeZone.currentSystemDefault(), Clock.System.nowLocal().zone)
        assertEquals("\"$berlin\"", Json.encodeToString(berlin))
        assertEquals(berlin, Json.decodeFromString<ZonedDateTime>("\"$berlin\""))
        // A date-time that cannot be parsed and an unknown zone both throw SerializationException
        // when decoded.
        for (bad in listOf("\"yesterday\"", "\"2025-07-04T09:42:36[Mars/Base]\"")) {
            assertFailsWith<SerializationException>(bad) { Json.decodeFromString<ZonedDateTime>(bad) }
        }
    }

    @OptIn(ExperimentalSerializationApi::class)
    @Test
    fun annotationsAreReadableFromTheDescriptor() {
        val descriptor = Player.serializer().descriptor
        val type = descriptor.annotations
        assertEquals(listOf("name", "email"), type.filterIsInstance<AdminSearchFields>().single().fields.toList())
        assertEquals(listOf("name"), type.filterIsInstance<AdminTitleFields>().single().fields.toList())
        assertEquals(listOf("name", "score"), type.filterIsInstance<AdminTableColumns>().single().fields.toList())
        assertEquals("A player", type.filterIsInstance<Description>().single().text)
        assertEquals("Player", type.filterIsInstance<DisplayName>().single().text)
        assertEquals("one per account", type.filterIsInstance<Hint>().single().text)
        assertTrue(type.filterIsInstance<IndexSet>().single().unique.isUnique)
        // Element index 1 is email, 2 is score and 3 is level, following Player's property order.
        val email = descriptor.getElementAnnotations(1)
        assertEquals(IndexUniqueness.UniqueNullSparse, email.filterIsInstance<Index>().single().unique)
        assertEquals(".+@.+", email.filterIsInstance<ExpectedPattern>().single().pattern)
        assertEquals("email", email.filterIsInstance<JsonSchemaFormat>().single().format)
        assertEquals(1, email.filterIsInstance<AdminViewOnly>().size)
        val score = descriptor.getElementAnnotations(2)
        assertEquals(1.0, score.filterIsInstance<FloatRange>().single().max)
        assertEquals(2, score.filterIsInstance<Importance>().single().size)
        assertEquals(1, score.filterIsInstance<DoesNotNeedLabel>().size)
        val level = descriptor.getElementAnnotations(3)
        assertEquals(10L, level.filterIsInstance<IntegerRange>().single().max)
        assertEquals(1, level.filterIsInstance<AdminHidden>().size)
        // IndexUniqueness has three entries, and only the first is not unique.
        assertEquals(listOf(false, true, true), IndexUniqueness.entries.map { it.isUnique })

        val before = Clock.System.now()
        // checkedAt defaults to the current time, so it lies between the two clock reads.
        val status = HealthStatus(HealthStatus.Level.WARNING)
        assertTrue(status.checkedAt >= before && status.checkedAt <= Clock.System.now())
    }
}
