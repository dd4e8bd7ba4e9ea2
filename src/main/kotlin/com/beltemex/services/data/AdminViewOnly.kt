package com.beltemex.services.data

import kotlinx.serialization.SerialInfo

/**
 * Marks a property or field as view-only in the admin UI.
 *
 * This annotation indicates that the annotated member is displayed in the admin
 * interface but cannot be edited. This is useful for fields that should be visible
 * for reference but should not be modifiable after creation.
 *
 * ## Usage Example
 * ```kotlin
 * @Serializable
 * class Order(
 *     val id: UUID,          // Auto-generated, view only
 *     val customerId: UUID,
 *     val items: List<OrderItem>,
 *
 *     @AdminViewOnly
 *     val totalAmount: Double,  // Calculated, cannot edit
 *
 *     @AdminViewOnly
 *     val createdAt: Instant
 * )
 * ```
 *
 * ## Use Cases
 * - Auto-generated IDs and timestamps
 * - Calculated or derived values
 * - Audit fields (createdAt, createdBy)
 * - Reference data from other systems
 * - Immutable configuration after creation
 *
 * @see AdminHidden For completely hiding a field
 */
@Target(AnnotationTarget.FIELD, AnnotationTarget.PROPERTY)
@SerialInfo
@Retention(AnnotationRetention.BINARY)
annotation class AdminViewOnly
