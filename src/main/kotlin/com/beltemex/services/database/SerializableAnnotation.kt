package com.beltemex.services.database

import kotlinx.serialization.Serializable

/**
 * An annotation described by its fully qualified name and its values as text.
 */
@Serializable
public data class SerializableAnnotation(val fqn: String, val values: Map<String, String> = emptyMap())
