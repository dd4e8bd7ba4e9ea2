package com.beltemex.services.data

import kotlinx.serialization.SerialInfo

/**
 * A [Range] of floats or doubles.
 * If types store a float or double and typically are measured by intervals smaller than the base unit, then they'll want
 * this validation.
 *
 */
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.PROPERTY, AnnotationTarget.FIELD)
@SerialInfo
@ValidationAnnotation
annotation class FloatRange(val min: Double, val max: Double)
