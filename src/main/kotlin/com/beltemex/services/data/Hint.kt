package com.beltemex.services.data

import kotlinx.serialization.SerialInfo

/**
 * Adds the given hint for showing in serialized format descriptions
 */
@SerialInfo
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CLASS, AnnotationTarget.PROPERTY, AnnotationTarget.FIELD)
public annotation class Hint(val text: String)
