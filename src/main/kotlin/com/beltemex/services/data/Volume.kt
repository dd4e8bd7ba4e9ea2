/*
 * Wraps a volume stored only as cubic meters in an inline Double value class that is marked for
 * kotlinx.serialization. The companion holds extension properties that turn Int, Long or Double
 * counts of other units into a Volume by multiplying by a per-unit factor. Member properties
 * divide by the same factor to read the volume back in that unit, so each pair round-trips up to
 * floating-point error. Arithmetic, comparison and printing work on the cubic-meter value alone.
 */
package com.beltemex.services.data

import kotlinx.serialization.Serializable

@Serializable @JvmInline value class Volume(val cubicMeters: Double): Comparable<Volume> {
    companion object {
        /**
         * These extensions live in the companion, so callers must import them, for example
         * Volume.Companion.cubicFeet, or bring Volume into scope with with(Volume). For example,
         * 10.cubicFeet gives Volume(0.28316846592000004).
         */
        val Int.cubicFeet: Volume get() = Volume(this * 0.028316846592000004)
        val Long.cubicFeet: Volume get() = Volume(this * 0.028316846592000004)
        val Double.cubicFeet: Volume get() = Volume(this * 0.028316846592000004)
        /**
         * Int or Long times a Double is promoted to Double, so very large Long counts lose
         * precision instead of overflowing; 3.cubicKilometers gives Volume(3.0E9).
         */
        val Int.cubicKilometers: Volume get() = Volume(this * 1E9)
        val Long.cubicKilometers: Volume get() = Volume(this * 1E9)
        val Double.cubicKilometers: Volume get() = Volume(this * 1E9)
        /**
         * The factor 1.0 only converts the count to Double.
         */
        val Int.cubicMeters: Volume get() = Volume(this * 1.0)
        val Long.cubicMeters: Volume get() = Volume(this * 1.0)
        val Double.cubicMeters: Volume get() = Volume(this * 1.0)
        val Int.cubicYards: Volume get() = Volume(this * 0.764554857984)
        val Long.cubicYards: Volume get() = Volume(this * 0.764554857984)
        val Double.cubicYards: Volume get() = Volume(this * 0.764554857984)
        val Int.cups: Volume get() = Volume(this * 0.0002365882365000001)
        val Long.cups: Volume get() = Volume(this * 0.0002365882365000001)
        val Double.cups: Volume get() = Volume(this * 0.0002365882365000001)
        val Int.gallons: Volume get() = Volume(this * 0.0037854117840000014)
        val Long.gallons: Volume get() = Volume(this * 0.0037854117840000014)
        val Double.gallons: Volume get() = Volume(this * 0.0037854117840000014)
        val Int.liquidOunces: Volume get() = Volume(this * 2.957352956250001E-5)
        val Long.liquidOunces: Volume get() = Volume(this * 2.957352956250001E-5)
        val Double.liquidOunces: Volume get() = Volume(this * 2.957352956250001E-5)
        /**
         * For example, 2.liters gives Volume(0.002).
         */
        val Int.liters: Volume get() = Volume(this * 0.001)
        val Long.liters: Volume get() = Volume(this * 0.001)
        val Double.liters: Volume get() = Volume(this * 0.001)
        val Int.milliliters: Volume get() = Volume(this * 1.0E-6)
        val Long.milliliters: Volume get() = Volume(this * 1.0E-6)
        val Double.milliliters: Volume get() = Volume(this * 1.0E-6)
        val Int.pints: Volume get() = Volume(this * 0.0004731764730000002)
        val Long.pints: Volume get() = Volume(this * 0.0004731764730000002)
        val Double.pints: Volume get() = Volume(this * 0.0004731764730000002)
        val Int.quarts: Volume get() = Volume(this * 0.0009463529460000004)
        val Long.quarts: Volume get() = Volume(this * 0.0009463529460000004)
        val Double.quarts: Volume get() = Volume(this * 0.0009463529460000004)
        val Int.tablespoons: Volume get() = Volume(this * 1.4786764781250006E-5)
        val Long.tablespoons: Volume get() = Volume(this * 1.4786764781250006E-5)
        val Double.tablespoons: Volume get() = Volume(this * 1.4786764781250006E-5)
        val Int.teaspoons: Volume get() = Volume(this * 4.928921593750002E-6)
        val Long.teaspoons: Volume get() = Volume(this * 4.928921593750002E-6)
        val Double.teaspoons: Volume get() = Volume(this * 4.928921593750002E-6)
    }

    /**
     * Each reader divides by the same factor that the matching companion extension multiplies by,
     * so Volume(0.002).liters gives about 2.0.
     */
    val cubicFeet: Double get() = cubicMeters / 0.028316846592000004
    val cubicKilometers: Double get() = cubicMeters / 1E9
    val cubicYards: Double get() = cubicMeters / 0.764554857984
    val cups: Double get() = cubicMeters / 0.0002365882365000001
    val gallons: Double get() = cubicMeters / 0.0037854117840000014
    val liquidOunces: Double get() = cubicMeters / 2.957352956250001E-5
    val liters: Double get() = cubicMeters / 0.001
    val milliliters: Double get() = cubicMeters / 1.0E-6
    val pints: Double get() = cubicMeters / 0.0004731764730000002
    val quarts: Double get() = cubicMeters / 0.0009463529460000004
    val tablespoons: Double get() = cubicMeters / 1.4786764781250006E-5
    val teaspoons: Double get() = cubicMeters / 4.928921593750002E-6

    /**
     * Results stay in cubic meters, and nothing clamps them, so minus can return a negative
     * Volume.
     */
    operator fun plus(other: Volume): Volume = Volume(cubicMeters + other.cubicMeters)
    operator fun minus(other: Volume): Volume = Volume(cubicMeters - other.cubicMeters)
    /**
     * These scale by a plain number, not by another Volume.
     */
    operator fun times(ratio: Double): Volume = Volume(cubicMeters * ratio)
    operator fun times(ratio: Int): Volume = Volume(cubicMeters * ratio)
    operator fun div(ratio: Double): Volume = Volume(cubicMeters / ratio)
    /**
     * cubicMeters is a Double, so dividing by Int 0 gives Infinity or NaN rather than throwing
     * ArithmeticException.
     */
    operator fun div(ratio: Int): Volume = Volume(cubicMeters / ratio)

    /**
     * Double.compareTo orders NaN above positive infinity and -0.0 below 0.0, unlike the <
     * operator on raw Doubles.
     */
    override fun compareTo(other: Volume): Int = cubicMeters.compareTo(other.cubicMeters)
    /**
     * Output is always in cubic meters, whatever unit the value was created from, so 2.liters
     * prints "0.002 m³".
     */
    override fun toString(): String = "$cubicMeters m³"
}
