/*
 * Serializable record pairing a name and secondary names with a type reference and index.
 */
package com.beltemex.services.database

import kotlinx.serialization.Serializable

@Serializable
public data class VirtualSealedOption(val name: String, val secondaryNames: Set<String>, val type: VirtualTypeReference, val index: Int)
