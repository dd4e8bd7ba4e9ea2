package com.beltemex.services.data

import kotlinx.serialization.SerialInfo

/**
 * Adds a Database Index for the annotated class
 */
@SerialInfo
@Retention(AnnotationRetention.BINARY)
@Repeatable
@Target(AnnotationTarget.CLASS)
public annotation class IndexSet(
    /**
     * The collection of properties that this index is for.
     */
    val fields: Array<String>,
    /**
     * The kind of uniqueness the database enforces for this index.
     */
    val unique: IndexUniqueness = IndexUniqueness.NotUnique,

    /**
     * The name of the index, if you wish to override the generated name.
     */
    val name: String = "",
)
