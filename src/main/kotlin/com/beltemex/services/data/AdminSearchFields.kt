package com.beltemex.services.data

import kotlinx.serialization.SerialInfo

/**
 * Specifies which fields should be included in text-based search functionality
 * in the admin interface for a data type.
 *
 * When applied to a class, this annotation defines which fields are searchable
 * when users perform text searches in the admin UI.
 *
 * ## Usage Example
 * ```kotlin
 * @AdminSearchFields("displayName", "email")
 * @Serializable
 * class User(
 *     val id: UUID,
 *     val displayName: String,
 *     val email: String,
 *     val createdAt: Instant
 * )
 * // Searching "john" will search in displayName and email
 * ```
 *
 * ## Field Selection Guidelines
 * - Include user-facing names or identifiers
 * - Include data that helps find specific records
 * - Exclude numeric fields unless needed for searching
 * - Exclude binary or encoded data
 *
 * @property fields The names of fields to include in text search.
 *
 * @see AdminTitleFields For the fields used in list displays
 * @see AdminTableColumns For the columns shown in table view
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.BINARY)
@SerialInfo
annotation class AdminSearchFields(vararg val fields: String)
