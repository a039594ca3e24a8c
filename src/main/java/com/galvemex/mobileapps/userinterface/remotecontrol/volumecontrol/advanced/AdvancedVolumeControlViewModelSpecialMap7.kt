package com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.advanced

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A [Flow] that maps the values emitted from the underlying flow, [source], to [Float] values.
 */
class AdvancedVolumeControlViewModelSpecialMap7(
    private val source: Flow<Number>
) : Flow<Float> {
    /**
     * Every collect call wraps the downstream collector anew and collects source again.
     */
    override suspend fun collect(collector: FlowCollector<Float>) {
        source.collect(AdvancedVolumeControlViewModelSpecialMap7Collector(collector))
    }
}
