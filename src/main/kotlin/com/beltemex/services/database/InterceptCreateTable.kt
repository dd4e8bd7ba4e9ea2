/*
 * Decorates a Table so models headed for creation pass through a suspend interceptor before the
 * wrapped table sees them, while every other operation is delegated unchanged.
 */
package com.beltemex.services.database

/**
 * Wraps this table so that every model being created (inserted or upserted) is passed through [interceptor] first.
 */
fun <Model: Any> Table<Model>.interceptCreate(interceptor: suspend (Model) -> Model): Table<Model> = InterceptCreateTable(this, interceptor)

private class InterceptCreateTable<Model: Any>(val table: Table<Model>, val interceptor: suspend (Model) -> Model): Table<Model> by table {
    override val wraps = table
    suspend override fun insert(models: Iterable<Model>): List<Model> {
        // Every model is transformed, in order, before the single batch insert, so an interceptor
        // exception stops the call before wraps.insert runs.
        val mapped = models.map { interceptor(it) }
        return wraps.insert(mapped)
    }
    suspend override fun upsertOne(condition: Condition<Model>, modification: Modification<Model>, model: Model): EntryChange<Model> {
        // Only the model is intercepted; condition and modification are passed on as given.
        val intercepted = interceptor(model)
        return wraps.upsertOne(condition, modification, intercepted)
    }
    suspend override fun upsertOneIgnoringResult(condition: Condition<Model>, modification: Modification<Model>, model: Model): Boolean {
        val intercepted = interceptor(model)
        return wraps.upsertOneIgnoringResult(condition, modification, intercepted)
    }
}
