/*
 * Attaches an integer size to a property, readable at runtime from its serial descriptor
 * annotations.
 */
package com.beltemex.services.data

import kotlinx.serialization.SerialInfo

@SerialInfo
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.PROPERTY, AnnotationTarget.FIELD)
public annotation class Importance(val size: Int)
