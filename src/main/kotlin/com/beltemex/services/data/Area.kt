/*
 * Holds an area only in square meters, so comparison and arithmetic need no unit handling. Getters
 * convert out by dividing by the square meters in one target unit. The companion's Int, Long and
 * Double extension properties convert in by multiplying by the same factor, so 3.hectare.hectare
 * returns 3.0 within rounding.
 */
package com.beltemex.services.data

import kotlinx.serialization.Serializable

@JvmInline
@Serializable
value class Area(val squareMeters: Double) : Comparable<Area> {
    override fun compareTo(other: Area): Int = squareMeters.compareTo(other.squareMeters)

    /**
     * One acre is 4046.8564224 m², so 8093.7128448 m² reads as 2 acres.
     */
    val acres get() = this.squareMeters / 4046.8564224

    val hectare get() = this.squareMeters / (100.0 * 100.0)

    val squareKilometers get() = this.squareMeters / (1_000.0 * 1_000.0)

    /**
     * Dividing by 1e-6 multiplies by a million: 0.5 m² reads as 500000 mm².
     */
    val squareMillimeters get() = this.squareMeters / 1e-6

    val squareCentimeters get() = this.squareMeters / 0.0001

    operator fun plus(other: Area) = Area(this.squareMeters + other.squareMeters)
    operator fun minus(other: Area) = Area(this.squareMeters - other.squareMeters)
    operator fun times(ratio: Double) = Area(this.squareMeters * ratio)
    operator fun times(ratio: Int) = Area(this.squareMeters * ratio)
    operator fun div(ratio: Double) = Area(this.squareMeters / ratio)
    /**
     * Integer ratios are widened to Double, so dividing by 0 yields Infinity or NaN, not an
     * exception.
     */
    operator fun div(ratio: Int) = Area(this.squareMeters / ratio)

    override fun toString(): String = "$squareMeters m^2"

    companion object {
        val Int.acres get() = Area(this * 4046.8564224)

        val Long.acres get() = Area(this * 4046.8564224)

        val Double.acres get() = Area(this * 4046.8564224)


        /**
         * A hectare is a 100 m by 100 m square, so 2.hectare is 20000 m².
         */
        val Int.hectare get() = Area(this * (100.0 * 100.0))

        val Long.hectare get() = Area(this * (100.0 * 100.0))

        val Double.hectare get() = Area(this * (100.0 * 100.0))


        val Int.squareKilometers get() = Area(this * (1_000.0 * 1_000.0))

        val Long.squareKilometers get() = Area(this * (1_000.0 * 1_000.0))

        val Double.squareKilometers get() = Area(this * (1_000.0 * 1_000.0))


        val Int.squareMeters get() = Area(this * 1.0)

        val Long.squareMeters get() = Area(this * 1.0)

        val Double.squareMeters get() = Area(this * 1.0)


        val Int.squareCentimeters get() = Area(this * 0.0001)

        val Long.squareCentimeters get() = Area(this * 0.0001)

        val Double.squareCentimeters get() = Area(this * 0.0001)


        val Int.squareMillimeters get() = Area(this * 1e-6)

        val Long.squareMillimeters get() = Area(this * 1e-6)

        val Double.squareMillimeters get() = Area(this * 1e-6)

    }
}
