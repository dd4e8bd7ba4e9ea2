package com.beltemex.services.data

import kotlinx.serialization.SerialInfo

/**
 * Specifies which field(s) should be used as the primary display identifier
 * for instances of a data type in the admin interface.
 *
 * When displaying individual items in lists, dropdowns, and references,
 * this annotation defines which field(s) should be shown to identify
 * the item to administrators.
 *
 * ## Usage Example
 * ```kotlin
 * @AdminTitleFields("name")
 * @Serializable
 * class Category(
 *     val id: UUID,
 *     val name: String,
 *     val description: String,
 *     val parentId: UUID?
 * )
 * ```
 *
 * ## Best Practices
 * - Choose human-readable fields (names, titles, labels)
 * - Avoid technical IDs unless they're user-friendly
 * - Consider including a disambiguating field if names might collide
 * - Keep the combined length reasonable for UI constraints
 *
 * @property fields The names of fields to use as the display title.
 *
 * @see AdminSearchFields For fields included in text search
 * @see AdminTableColumns For fields shown as table columns
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.BINARY)
@SerialInfo
annotation class AdminTitleFields(vararg val fields: String)
