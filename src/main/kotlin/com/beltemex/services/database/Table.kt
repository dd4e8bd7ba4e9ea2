package com.beltemex.services.database

import kotlinx.coroutines.flow.Flow

/**
 * A store of models, found and changed by [Condition]s.
 */
public interface Table<Model : Any> {
    /**
     * The table this one wraps, or null for one that stores the models itself.
     */
    public val wraps: Table<Model>?

    /**
     * The models that match [condition], ordered by [orderBy] and at most [limit] of them.
     */
    public fun find(condition: Condition<Model>, orderBy: List<SortPart<Model>>? = null, limit: Int = Int.MAX_VALUE): Flow<Model>
    public suspend fun insert(models: Iterable<Model>): List<Model>

    /**
     * Changes the first match by [modification], or inserts [model] when nothing matches.
     */
    public suspend fun upsertOne(condition: Condition<Model>, modification: Modification<Model>, model: Model): EntryChange<Model>

    /**
     * As [upsertOne]; returns whether an existing model was changed.
     */
    public suspend fun upsertOneIgnoringResult(condition: Condition<Model>, modification: Modification<Model>, model: Model): Boolean

    /**
     * Deletes the first match in [orderBy]'s order; returns whether one was deleted.
     */
    public suspend fun deleteOne(condition: Condition<Model>, orderBy: List<SortPart<Model>>? = null): Boolean
    public suspend fun deleteOneIgnoringOld(condition: Condition<Model>, orderBy: List<SortPart<Model>>? = null)

    /**
     * Deletes every match; returns how many were deleted.
     */
    public suspend fun deleteMany(condition: Condition<Model>): Int
    public suspend fun deleteManyIgnoringOld(condition: Condition<Model>)
}
