/*
 * Attaches min and max Long bounds to a property as a validation annotation that serial
 * descriptors expose.
 */
package com.beltemex.services.data

import kotlinx.serialization.SerialInfo

@SerialInfo
@ValidationAnnotation
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.PROPERTY, AnnotationTarget.FIELD)
public annotation class IntegerRange(val min: Long, val max: Long)
