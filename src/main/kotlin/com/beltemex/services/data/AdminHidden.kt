package com.beltemex.services.data

import kotlinx.serialization.SerialInfo

/**
 * Marks a property or field as hidden from the admin UI.
 *
 * This annotation indicates that the annotated member should not be displayed in
 * the admin interface.
 *
 * ## Usage Example
 * ```kotlin
 * @Serializable
 * class User(
 *     val name: String,
 *     val email: String,
 *
 *     @AdminHidden
 *     val passwordHash: String,  // Never show in admin
 *
 *     @AdminHidden
 *     val internalNotes: String?
 * )
 * ```
 *
 * ## Use Cases
 * - Hide sensitive credentials (password hashes, API keys)
 * - Hide internal system fields
 * - Hide computed or derived values
 * - Hide fields with specialized representations
 *
 * @see AdminViewOnly For showing a field but preventing editing
 */
@Target(AnnotationTarget.FIELD, AnnotationTarget.PROPERTY)
@SerialInfo
@Retention(AnnotationRetention.BINARY)
annotation class AdminHidden
