package com.galvemex.mobilecore.device.sam

import com.galvemex.communicationtypes.deviceobject.DeviceObject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Unwraps the [Result] wrapper from a `Flow<Result<List<DeviceObject>>>`, emitting either the
 * [DeviceObject] list on success or throwing on failure.
 *
 * @param flow The source flow of result-wrapped device object lists.
 */
internal class ResultUnwrappingFlow(
    private val flow: Flow<Result<List<DeviceObject>>>
) : Flow<List<DeviceObject>> {

    /**
     * Collects the unwrapped device object lists by transforming each [Result] via [getOrThrow].
     * Emits the [DeviceObject] list on success, or throws the encapsulated exception on failure.
     *
     * @param collector The [FlowCollector] that receives unwrapped lists of [DeviceObject].
     */
    override suspend fun collect(collector: FlowCollector<List<DeviceObject>>) {
        // The first failed Result throws out of collect, which ends collection for this collector,
        // so later results are never delivered.
        flow.collect { resultObj ->
            val list = resultObj.getOrThrow()
            // Only successful lists reach the collector, and an empty list is passed on unchanged.
            collector.emit(list)
        }
    }
}
