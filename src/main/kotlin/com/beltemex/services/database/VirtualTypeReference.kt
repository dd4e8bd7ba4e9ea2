package com.beltemex.services.database

import kotlinx.serialization.Serializable

/**
 * A type named by its serial name, with its type arguments and nullability.
 */
@Serializable
public data class VirtualTypeReference(
    val serialName: String,
    val arguments: List<VirtualTypeReference> = emptyList(),
    val isNullable: Boolean = false,
)
