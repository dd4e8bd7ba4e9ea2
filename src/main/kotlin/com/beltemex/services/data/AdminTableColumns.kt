package com.beltemex.services.data

import kotlinx.serialization.SerialInfo

/**
 * Specifies which fields should be displayed as columns in table views
 * within the admin interface for a data type.
 *
 * When a list of items is displayed in table format,
 * this annotation defines which fields to show as columns.
 *
 * ## Usage Example
 * ```kotlin
 * @AdminTableColumns("status", "assignedTo", "priority", "dueDate")
 * @Serializable
 * class Task(
 *     val id: UUID,
 *     val title: String,
 *     val description: String,
 *     val status: TaskStatus,
 *     val assignedTo: String,
 *     val priority: Int,
 *     val dueDate: Instant,
 *     val createdAt: Instant,
 *     val updatedAt: Instant
 * )
 * ```
 *
 * ## Best Practices
 * - Include a status or state field if applicable
 * - Include a date field for temporal information
 * - Include a name or identifier
 * - Avoid displaying large text fields
 *
 * @property fields The names of fields to display as table columns.
 *
 * @see AdminTitleFields For the primary display field in list items
 * @see AdminSearchFields For the fields included in search
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.BINARY)
@SerialInfo
annotation class AdminTableColumns(vararg val fields: String)
