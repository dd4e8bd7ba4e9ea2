/*
 * Defines mixed-type arithmetic between the SI quantity wrappers and kotlin.time.Duration, so that
 * an expression such as speed * time yields a Length. Each operator unwraps the SI field of each
 * side (meters, watts, newtons and so on), combines the raw Doubles, and wraps the result in the
 * target type. Durations are read or built in seconds, so every factor stays in SI units. Every
 * product of two different types is defined in both operand orders and gives the same value, and
 * each division reverses one of the products.
 */
package com.beltemex.services.data

import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import kotlin.time.DurationUnit

// Motion over time
operator fun Acceleration.times(other: Duration): Speed = Speed(metersPerSecondPerSecond * other.toDouble(DurationUnit.SECONDS))
operator fun Duration.times(other: Acceleration): Speed = Speed(toDouble(DurationUnit.SECONDS) * other.metersPerSecondPerSecond)
operator fun Speed.times(other: Duration): Length = Length(metersPerSecond * other.toDouble(DurationUnit.SECONDS))
operator fun Duration.times(other: Speed): Length = Length(toDouble(DurationUnit.SECONDS) * other.metersPerSecond)
/**
 * A zero Duration gives an infinite or NaN Acceleration under Double division rather than an
 * exception.
 */
operator fun Speed.div(other: Duration): Acceleration = Acceleration(metersPerSecond / other.toDouble(DurationUnit.SECONDS))
operator fun Length.div(other: Duration): Speed = Speed(meters / other.toDouble(DurationUnit.SECONDS))
/**
 * The quotient becomes a Duration through Double.seconds, which rejects NaN, so a zero Length over
 * a zero Speed throws IllegalArgumentException. A nonzero Length over a zero Speed gives an
 * infinite Duration, and 100 m at 4 m/s gives 25 seconds.
 */
operator fun Length.div(other: Speed): Duration = (meters / other.metersPerSecond).seconds
operator fun Speed.div(other: Acceleration): Duration = (metersPerSecond / other.metersPerSecondPerSecond).seconds

// Energy and power over time
operator fun Power.times(other: Duration): Energy = Energy(watts * other.toDouble(DurationUnit.SECONDS))
operator fun Duration.times(other: Power): Energy = Energy(toDouble(DurationUnit.SECONDS) * other.watts)
operator fun Energy.div(other: Duration): Power = Power(joules / other.toDouble(DurationUnit.SECONDS))
/**
 * The result is built with .seconds, so the same NaN and zero rules apply as for Length divided by
 * Speed.
 */
operator fun Energy.div(other: Power): Duration = (joules / other.watts).seconds

// Force
operator fun Mass.times(other: Acceleration): Force = Force(kilograms * other.metersPerSecondPerSecond)
operator fun Acceleration.times(other: Mass): Force = Force(metersPerSecondPerSecond * other.kilograms)
operator fun Force.div(other: Mass): Acceleration = Acceleration(newtons / other.kilograms)
operator fun Force.div(other: Acceleration): Mass = Mass(newtons / other.metersPerSecondPerSecond)
operator fun Pressure.times(other: Area): Force = Force(pascals * other.squareMeters)
operator fun Area.times(other: Pressure): Force = Force(squareMeters * other.pascals)
operator fun Force.div(other: Area): Pressure = Pressure(newtons / other.squareMeters)
operator fun Force.div(other: Pressure): Area = Area(newtons / other.pascals)

// Geometry
operator fun Length.times(other: Length): Area = Area(meters * other.meters)
operator fun Length.times(other: Area): Volume = Volume(meters * other.squareMeters)
operator fun Area.times(other: Length): Volume = Volume(squareMeters * other.meters)
operator fun Area.div(other: Length): Length = Length(squareMeters / other.meters)
operator fun Volume.div(other: Area): Length = Length(cubicMeters / other.squareMeters)
operator fun Volume.div(other: Length): Area = Area(cubicMeters / other.meters)

// Work
operator fun Force.times(other: Length): Energy = Energy(newtons * other.meters)
operator fun Length.times(other: Force): Energy = Energy(meters * other.newtons)
operator fun Energy.div(other: Length): Force = Force(joules / other.meters)
operator fun Energy.div(other: Force): Length = Length(joules / other.newtons)
/**
 * Pa times m³ equals N·m, so the product is reported in joules.
 */
operator fun Pressure.times(other: Volume): Energy = Energy(pascals * other.cubicMeters)
operator fun Volume.times(other: Pressure): Energy = Energy(cubicMeters * other.pascals)
operator fun Energy.div(other: Pressure): Volume = Volume(joules / other.pascals)
operator fun Energy.div(other: Volume): Pressure = Pressure(joules / other.cubicMeters)

// Power
operator fun Force.times(other: Speed): Power = Power(newtons * other.metersPerSecond)
operator fun Speed.times(other: Force): Power = Power(metersPerSecond * other.newtons)
operator fun Power.div(other: Force): Speed = Speed(watts / other.newtons)
operator fun Power.div(other: Speed): Force = Force(watts / other.metersPerSecond)
