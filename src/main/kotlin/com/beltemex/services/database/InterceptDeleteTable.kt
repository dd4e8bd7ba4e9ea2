/*
 * Wraps a table by delegation so each delete call first streams the rows its condition would match
 * through the callback, then forwards the delete to the wrapped table; other calls pass straight
 * through.
 */
package com.beltemex.services.database

/**
 * Wraps this table so that [onDelete] is invoked for each item that will be deleted,
 * before the actual deletion occurs.
 */
public fun <T : Any> Table<T>.interceptDelete(
    onDelete: suspend (T) -> Unit
): Table<T> = object : Table<T> by this {
    // Holds the receiver table, since inside the object `this` would mean the wrapper itself.
    override val wraps: Table<T> = this@interceptDelete

    override suspend fun deleteOne(
        condition: Condition<T>,
        orderBy: List<SortPart<T>>?
    ): Boolean {
        // Same condition and orderBy with limit 1, so the callback sees the row this delete
        // targets.
        wraps.find(condition, orderBy, limit = 1).collect {
            onDelete(it)
        }
        return wraps.deleteOne(condition, orderBy)
    }

    override suspend fun deleteMany(condition: Condition<T>): Int {
        // If the callback throws, the exception stops here and no rows are deleted.
        wraps.find(condition).collect { onDelete(it) }
        return wraps.deleteMany(condition)
    }

    override suspend fun deleteManyIgnoringOld(condition: Condition<T>) {
        wraps.find(condition).collect { onDelete(it) }
        return wraps.deleteManyIgnoringOld(condition)
    }

    override suspend fun deleteOneIgnoringOld(condition: Condition<T>, orderBy: List<SortPart<T>>?) {
        wraps.find(condition, orderBy, limit = 1).collect { onDelete(it) }
        return wraps.deleteOneIgnoringOld(condition, orderBy)
    }
}
