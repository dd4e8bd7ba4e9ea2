// Stand-in for the database a deployment hands to the library: an in-memory Table that keeps its
// models in a list, in insertion order. For tests and the example only.
package com.beltemex.services.stubs

import com.beltemex.services.database.Condition
import com.beltemex.services.database.EntryChange
import com.beltemex.services.database.Modification
import com.beltemex.services.database.SortPart
import com.beltemex.services.database.Table
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow

/**
 * Filters the model list with each condition and sorts by the first sort field that differs.
 * upsertOne changes only the first match in insertion order, or appends the given model when none
 * matches; the list has no lock.
 */
class InMemoryTable<Model : Any>(vararg models: Model) : Table<Model> {
    val models = models.toMutableList()
    override val wraps: Table<Model>? get() = null

    private fun matches(condition: Condition<Model>, orderBy: List<SortPart<Model>>?): List<Model> {
        val found = models.filter { condition(it) }
        if (orderBy == null) return found
        return found.sortedWith { a, b ->
            orderBy.firstNotNullOfOrNull { part ->
                compareValues(part.field(a), part.field(b)).takeIf { it != 0 }?.let { if (part.ascending) it else -it }
            } ?: 0
        }
    }

    override fun find(condition: Condition<Model>, orderBy: List<SortPart<Model>>?, limit: Int): Flow<Model> =
        matches(condition, orderBy).take(limit).asFlow()

    override suspend fun insert(models: Iterable<Model>): List<Model> = models.toList().also { this.models += it }

    override suspend fun upsertOne(condition: Condition<Model>, modification: Modification<Model>, model: Model): EntryChange<Model> {
        val index = models.indexOfFirst { condition(it) }
        if (index == -1) return EntryChange(null, model).also { models += model }
        val old = models[index]
        models[index] = modification(old)
        return EntryChange(old, models[index])
    }

    override suspend fun upsertOneIgnoringResult(condition: Condition<Model>, modification: Modification<Model>, model: Model): Boolean =
        upsertOne(condition, modification, model).old != null

    override suspend fun deleteOne(condition: Condition<Model>, orderBy: List<SortPart<Model>>?): Boolean =
        matches(condition, orderBy).firstOrNull()?.let { models.remove(it) } ?: false

    override suspend fun deleteOneIgnoringOld(condition: Condition<Model>, orderBy: List<SortPart<Model>>?) {
        deleteOne(condition, orderBy)
    }

    override suspend fun deleteMany(condition: Condition<Model>): Int {
        val before = models.size
        models.removeAll { condition(it) }
        return before - models.size
    }

    override suspend fun deleteManyIgnoringOld(condition: Condition<Model>) {
        deleteMany(condition)
    }
}
