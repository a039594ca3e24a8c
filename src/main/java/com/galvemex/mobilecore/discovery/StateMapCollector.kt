package com.galvemex.mobilecore.discovery

import kotlinx.coroutines.flow.FlowCollector

/**
 * A flow collector that unwraps each result and passes its value on, rethrowing failures.
 *
 * @param T The generic result type that is passed to the downstream flow collector.
 * @param downstream The flow collector that the result is passed to.
 */
class StateMapCollector<T>(private val downstream: FlowCollector<T>) : FlowCollector<Result<T>> {
    override suspend fun emit(value: Result<T>) {
        // A failed result throws its exception here, so downstream never receives it; successes
        // arrive unwrapped.
        downstream.emit(value.getOrThrow())
    }
}
