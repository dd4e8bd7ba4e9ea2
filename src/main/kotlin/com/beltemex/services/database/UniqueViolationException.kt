package com.beltemex.services.database

/**
 * Thrown when an operation violates a uniqueness constraint on a table/collection.
 *
 * @param cause The original platform exception
 * @param key The key value that was duplicated (may be null if unavailable)
 * @param table The table/collection name (may be null if unavailable)
 */
class UniqueViolationException(
    cause: Throwable?,
    val key: String? = null,
    val table: String? = null
) : Exception(
    when {
        /**
         * Checked first, so a known key wins; the table is named only when it is known.
         */
        key != null -> if (table != null) "Key $key already exists in $table" else "Key $key already exists"
        /**
         * Reached only when key is null.
         */
        table != null -> "Unique violation in $table"
        else -> "Unique violation"
    },
    cause
) {
    // The message is always built in the constructor, so it is never null.
    override val message: String
        get() = super.message!!
}
