package com.beltemex.services.data

/**
 * isUnique is true for both unique kinds; only UniqueNullSparse also permits repeated nulls.
 */
public enum class IndexUniqueness(public val isUnique: Boolean) {
    /**
     * This field will be searchable, but will not enforce uniqueness on the database end.
     */
    NotUnique(false),

    /**
     * This field must be unique, and will require it on database level.
     */
    Unique(true),

    /**
     * This field also enforces uniqueness, but allows multiple null values.
     */
    UniqueNullSparse(true);
}
