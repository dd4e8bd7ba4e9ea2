/*
 * Attaches a format string to a property, readable from its serial descriptor annotations.
 */
package com.beltemex.services.data

import kotlinx.serialization.SerialInfo

@SerialInfo
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.PROPERTY, AnnotationTarget.FIELD)
public annotation class JsonSchemaFormat(val format: String)
