package com.galvemex.mobilecore.device.sam

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Transforms a `Flow<List<T>>` into a `Flow<Int>` that emits the size of each collected list.
 *
 * @param upstream The source flow of typed lists whose sizes are to be emitted.
 */
internal class ListSizeFlow(
    private val upstream: Flow<List<*>>
) : Flow<Int> {

    /**
     * Collects the upstream list flow and emits the size of each list it receives.
     *
     * @param collector The [FlowCollector] that receives the size of each emitted list.
     */
    override suspend fun collect(collector: FlowCollector<Int>) {
        // Every upstream list yields one size, 0 for an empty list, and equal sizes are emitted
        // again.
        upstream.collect { list ->
            collector.emit(list.size)
        }
    }
}
