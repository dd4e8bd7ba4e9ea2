package com.beltemex.services.data

import kotlinx.serialization.SerialInfo

/**
 * A String or number pattern to go by when both parsing and printing.
 * Defined by a regular expression.
 */
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.PROPERTY, AnnotationTarget.FIELD)
@SerialInfo
@ValidationAnnotation
annotation class ExpectedPattern(val pattern: String)
