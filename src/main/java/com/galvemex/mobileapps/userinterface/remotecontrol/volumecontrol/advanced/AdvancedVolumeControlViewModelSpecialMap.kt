/*
 * Adapts a flow of nullable Program values into a flow of display strings. Each collect call
 * collects the source flow again, routing every item through an
 * AdvancedVolumeControlViewModelSpecialMapCollector bound to the model.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.advanced

import com.galvemex.mobileapps.application.remotecontrol.program.Program

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AdvancedVolumeControlViewModelSpecialMap(private val flow: Flow<Program?>, private val model: AdvancedVolumeControlViewModel) :
    Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        flow.collect(AdvancedVolumeControlViewModelSpecialMapCollector(collector, model))
    }
}
