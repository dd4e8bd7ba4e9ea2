package com.beltemex.services.data

import kotlinx.serialization.SerialInfo

/**
 * Adds a Database Index for the annotated field.
 */
@SerialInfo
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.PROPERTY, AnnotationTarget.FIELD)
public annotation class Index(val unique: IndexUniqueness = IndexUniqueness.NotUnique, val name: String = "")
