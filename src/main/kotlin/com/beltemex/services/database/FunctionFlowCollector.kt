/*
 * Wraps a suspend function as a FlowCollector that passes each emitted value to it, and equals any
 * FunctionAdapter collector delegating to the same function.
 */
package com.beltemex.services.database

import kotlin.jvm.internal.FunctionAdapter

import kotlinx.coroutines.flow.FlowCollector

/**
 * A FlowCollector that takes a function as a parameter to emit with.
 */
internal class FunctionFlowCollector(
    private val function: suspend (Any?) -> Unit,
) : FlowCollector<Any?>, FunctionAdapter {
    override suspend fun emit(value: Any?) {
        return function.invoke(value)
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        // Equality and hashCode both use the wrapped function, so two wrappers of one lambda
        // match.
        return other is FlowCollector<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
}
