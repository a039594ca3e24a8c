package com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.advanced

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine

/**
 * Emits nothing until every flow has produced at least one value, since combine waits for all.
 */
class AdvancedVolumeControlViewModelSpecialCombine(private val flows: Array<Flow<Boolean>>) :
    Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Emits true whenever at least one of the combined flows is true
        combine(*flows) { values ->
            values.any { value -> value }
        }.collect(collector)
    }
}
