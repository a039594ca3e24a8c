package com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.advanced

import kotlinx.coroutines.flow.FlowCollector

/**
 * A [FlowCollector] that converts each emitted number to a [Float] and passes it
 * to the downstream collector.
 */
class AdvancedVolumeControlViewModelSpecialMap8Collector<T>(
    private val unsafeFlow: FlowCollector<Float>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // A non-Number throws ClassCastException. Going through Double can round large values,
        // e.g. Long 16777217 becomes 16777216f.
        unsafeFlow.emit(((value) as Number).toDouble().toFloat())
    }
}
