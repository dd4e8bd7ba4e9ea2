/*
 * Attaches display text to a class or property, exposed through kotlinx serialization descriptor
 * annotations.
 */
package com.beltemex.services.data

import kotlinx.serialization.SerialInfo

@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CLASS, AnnotationTarget.PROPERTY, AnnotationTarget.FIELD) @SerialInfo annotation class DisplayName(val text: String)
