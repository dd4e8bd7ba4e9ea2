/*
 * Holds an acceleration only in meters per second squared, so comparison and arithmetic never deal
 * with units. Getters convert out by dividing by the m/s² in one target unit. The companion's Int,
 * Long and Double extension properties convert in by multiplying by that same factor, so a value
 * converted in and back out returns its number within rounding.
 */
package com.beltemex.services.data

import kotlinx.serialization.Serializable

@JvmInline
@Serializable
value class Acceleration(val metersPerSecondPerSecond: Double) : Comparable<Acceleration> {
    /**
     * Uses Double.compareTo, which, unlike <, orders NaN above every number and -0.0 below 0.0.
     */
    override fun compareTo(other: Acceleration): Int = metersPerSecondPerSecond.compareTo(other.metersPerSecondPerSecond)

    val feetPerSecondPerSecond get() = this.metersPerSecondPerSecond / 0.3048

    /**
     * One km/h per second is 1000/3600 ≈ 0.2778 m/s², so 10 m/s² reads as 36.
     */
    val kilometersPerHourPerSecond get() = this.metersPerSecondPerSecond / (1000.0 / 3600.0)

    val milesPerHourPerSecond get() = this.metersPerSecondPerSecond / 0.44704

    operator fun plus(other: Acceleration) = Acceleration(this.metersPerSecondPerSecond + other.metersPerSecondPerSecond)
    operator fun minus(other: Acceleration) = Acceleration(this.metersPerSecondPerSecond - other.metersPerSecondPerSecond)
    operator fun times(ratio: Double) = Acceleration(this.metersPerSecondPerSecond * ratio)
    operator fun times(ratio: Int) = Acceleration(this.metersPerSecondPerSecond * ratio)
    operator fun div(ratio: Double) = Acceleration(this.metersPerSecondPerSecond / ratio)
    /**
     * The Int is widened to Double, so dividing by zero gives Infinity or NaN instead of throwing.
     */
    operator fun div(ratio: Int) = Acceleration(this.metersPerSecondPerSecond / ratio)

    override fun toString(): String = "$metersPerSecondPerSecond m/s²"

    companion object {
        /**
         * Callers must import these from Acceleration.Companion; 10.feetPerSecondPerSecond yields
         * 3.048 m/s².
         */
        val Int.feetPerSecondPerSecond get() = Acceleration(this * 0.3048)

        val Long.feetPerSecondPerSecond get() = Acceleration(this * 0.3048)

        val Double.feetPerSecondPerSecond get() = Acceleration(this * 0.3048)


        val Int.kilometersPerHourPerSecond get() = Acceleration(this * (1000.0 / 3600.0))

        val Long.kilometersPerHourPerSecond get() = Acceleration(this * (1000.0 / 3600.0))

        val Double.kilometersPerHourPerSecond get() = Acceleration(this * (1000.0 / 3600.0))


        /**
         * Multiplying by 1.0 only widens Int and Long to Double.
         */
        val Int.metersPerSecondPerSecond get() = Acceleration(this * 1.0)

        val Long.metersPerSecondPerSecond get() = Acceleration(this * 1.0)

        val Double.metersPerSecondPerSecond get() = Acceleration(this * 1.0)


        val Int.milesPerHourPerSecond get() = Acceleration(this * 0.44704)

        val Long.milesPerHourPerSecond get() = Acceleration(this * 0.44704)

        val Double.milesPerHourPerSecond get() = Acceleration(this * 0.44704)

    }
}
