/*
 * Argument-free marker for properties, readable from their serial descriptor annotations.
 */
package com.beltemex.services.data

import kotlinx.serialization.SerialInfo

@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.PROPERTY, AnnotationTarget.FIELD) @SerialInfo annotation class DoesNotNeedLabel
