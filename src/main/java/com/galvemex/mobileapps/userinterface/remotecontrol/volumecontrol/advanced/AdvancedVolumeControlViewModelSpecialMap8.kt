package com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.advanced

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A [Flow] that maps the numbers emitted from the underlying flow, [source], to [Float] values.
 */
class AdvancedVolumeControlViewModelSpecialMap8(
    private val source: Flow<Number>
) : Flow<Float> {
    override suspend fun collect(collector: FlowCollector<Float>) {
        // Every collect call wraps the downstream collector anew and collects source again.
        source.collect(AdvancedVolumeControlViewModelSpecialMap8Collector(collector))
    }
}
