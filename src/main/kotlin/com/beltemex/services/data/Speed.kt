/*
 * Wraps a speed stored as meters per second in a serializable inline value class, so it behaves
 * like a bare Double at runtime while keeping its unit in the type. Readings and constructors in
 * other units convert through fixed meters-per-unit factors.
 */
package com.beltemex.services.data

import kotlinx.serialization.Serializable

/**
 * Typesafe container for speed in SI m/s.
 */
@Serializable
@JvmInline
public value class Speed(val metersPerSecond: Double) : Comparable<Speed> {
    /**
     * Each unit getter divides the stored value by that unit's size in m/s, for example 10 m/s /
     * 0.3048 ≈ 32.81 ft/s.
     */
    public inline val feetPerSecond: Double get() = metersPerSecond / 0.3048
    public inline val kilometersPerHour: Double get() = metersPerSecond / 0.2777777777777778
    public inline val milesPerHour: Double get() = metersPerSecond / 0.44704

    public inline operator fun plus(other: Speed): Speed = Speed(this.metersPerSecond + other.metersPerSecond)
    public inline operator fun minus(other: Speed): Speed = Speed(this.metersPerSecond - other.metersPerSecond)
    /**
     * Scaling keeps the unit, and the Int overloads widen the ratio to Double before multiplying.
     */
    public inline operator fun times(ratio: Double): Speed = Speed(this.metersPerSecond * ratio)
    public inline operator fun times(ratio: Int): Speed = Speed(this.metersPerSecond * ratio)
    public inline operator fun div(ratio: Double): Speed = Speed(this.metersPerSecond / ratio)
    public inline operator fun div(ratio: Int): Speed = Speed(this.metersPerSecond / ratio)
    /**
     * Ordering follows Double.compareTo, so NaN sorts above every speed and -0.0 sorts below 0.0.
     */
    public inline override fun compareTo(other: Speed): Int = metersPerSecond.compareTo(other.metersPerSecond)

    /**
     * The Double is printed unrounded.
     */
    override fun toString(): String = "$metersPerSecond m/s"

    public companion object {
        /**
         * These constructors multiply by the same factors the getters divide by, for example
         * 36.kilometersPerHour gives 36 * 0.2777… = 10 m/s.
         */
        public inline val Int.metersPerSecond: Speed get() = Speed(this * 1.0)
        public inline val Long.metersPerSecond: Speed get() = Speed(this * 1.0)
        public inline val Double.metersPerSecond: Speed get() = Speed(this * 1.0)
        public inline val Int.kilometersPerHour: Speed get() = Speed(this * 0.2777777777777778)
        public inline val Long.kilometersPerHour: Speed get() = Speed(this * 0.2777777777777778)
        public inline val Double.kilometersPerHour: Speed get() = Speed(this * 0.2777777777777778)
        public inline val Int.milesPerHour: Speed get() = Speed(this * 0.44704)
        public inline val Long.milesPerHour: Speed get() = Speed(this * 0.44704)
        public inline val Double.milesPerHour: Speed get() = Speed(this * 0.44704)
        public inline val Int.feetPerSecond: Speed get() = Speed(this * 0.3048)
        public inline val Long.feetPerSecond: Speed get() = Speed(this * 0.3048)
        public inline val Double.feetPerSecond: Speed get() = Speed(this * 0.3048)
    }
}
