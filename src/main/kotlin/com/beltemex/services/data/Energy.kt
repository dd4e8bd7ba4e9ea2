package com.beltemex.services.data

import kotlinx.serialization.Serializable

/**
 * A value representing an amount of energy.
 * Construct using extension properties like 0.05.joules or 0.05.kcal or 0.05.btus
 */
@JvmInline
@Serializable
value class Energy(val joules: Double): Comparable<Energy> {
    /**
     * The btus extensions multiply by this same factor, so 2.btus.btus returns 2.0 up to rounding.
     */
    val btus: Double get() = joules / 1054.35
    /**
     * 1.kcal is Energy(4184.0), and its kcal is 4184.0 / 4184.0 = 1.0.
     */
    val kcal: Double get() = joules / 4184.0
    operator fun plus(other: Energy): Energy = Energy(joules = joules + other.joules)
    operator fun minus(other: Energy): Energy = Energy(joules = joules - other.joules)
    operator fun times(ratio: Double): Energy = Energy(joules = joules * ratio)
    operator fun times(ratio: Int): Energy = Energy(joules = joules * ratio)
    operator fun div(ratio: Double): Energy = Energy(joules = joules / ratio)
    /**
     * Division is on Double, so dividing by zero gives Infinity or NaN and never throws.
     */
    operator fun div(ratio: Int): Energy = Energy(joules = joules / ratio)
    override fun toString(): String = "$joules J"
    /**
     * Double.compareTo is a total order: NaN sorts above everything, and -0.0 below 0.0.
     */
    override fun compareTo(other: Energy): Int = joules.compareTo(other.joules)

    /**
     * These extensions need the companion in scope, e.g. by importing Energy.Companion.joules.
     */
    companion object {
        /**
         * Constructs a Energy using British Thermal Units
         */
        inline val Int.btus: Energy get() = Energy(this * 1054.35)
        /**
         * Constructs a Energy using British Thermal Units
         */
        inline val Long.btus: Energy get() = Energy(this * 1054.35)
        /**
         * Constructs a Energy using British Thermal Units
         */
        inline val Double.btus: Energy get() = Energy(this * 1054.35)
        /**
         * Constructs a Energy using joules
         */
        inline val Int.joules: Energy get() = Energy(this.toDouble())
        /**
         * Constructs a Energy using joules
         */
        inline val Long.joules: Energy get() = Energy(this.toDouble())
        /**
         * Constructs a Energy using joules
         */
        inline val Double.joules: Energy get() = Energy(this)
        /**
         * Constructs a Energy using kilocalories
         */
        inline val Int.kcal: Energy get() = Energy(this * 4184.0)
        /**
         * Constructs a Energy using kilocalories
         */
        inline val Long.kcal: Energy get() = Energy(this * 4184.0)
        /**
         * Constructs a Energy using kilocalories
         */
        inline val Double.kcal: Energy get() = Energy(this * 4184.0)
    }
}
