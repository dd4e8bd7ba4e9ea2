package com.beltemex.services.database

/**
 * Wraps this table so that [onCreate] runs for each model it inserts, by insert or by an upsert
 * that inserted.
 */
fun <DATA : Any> Table<DATA>.postCreate(onCreate: suspend (DATA) -> Unit): Table<DATA> = PostCreateTable(this, onCreate)

private class PostCreateTable<DATA : Any>(
    receiver: Table<DATA>,
    private val onCreate: suspend (DATA) -> Unit
) : Table<DATA> by receiver {
    override val wraps: Table<DATA> = receiver
    override suspend fun insert(models: Iterable<DATA>): List<DATA> {
        val result = wraps.insert(models)
        // A throwing callback skips onCreate for the remaining returned rows.
        result.forEach { onCreate(it) }
        return result
    }

    override suspend fun upsertOne(condition: Condition<DATA>, modification: Modification<DATA>, model: DATA): EntryChange<DATA> {
        val entry = wraps.upsertOne(condition, modification, model)
        // A null old value means the upsert inserted, so only new rows trigger onCreate.
        if(entry.old == null) onCreate(entry.new!!)
        return entry
    }
}
