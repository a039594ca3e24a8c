/*
 * Adapts a flow of device and last-sync-date pairs by mapping each emitted list through the
 * provider before passing it downstream.
 */
package com.galvemex.health.component.service.sync.state

import java.time.Instant
import kotlinx.coroutines.flow.FlowCollector

internal class MappedLastSyncDatesCollector(
    private val downstream: FlowCollector<Any>,
    private val impl: LastSyncDatesProviderImpl
) : FlowCollector<List<Pair<String, Instant>>> {
    override suspend fun emit(value: List<Pair<String, Instant>>) {
        downstream.emit(
            impl.mapLastSyncDates(value)
        )
    }
}
