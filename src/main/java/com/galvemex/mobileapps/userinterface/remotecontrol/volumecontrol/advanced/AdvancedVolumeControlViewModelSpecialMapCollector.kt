/*
 * Turns each Program emission into a localized name through the model's context and forwards it
 * downstream.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.advanced

import com.galvemex.mobileapps.application.remotecontrol.program.Program
import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.programselection.originalName

import kotlinx.coroutines.flow.FlowCollector

class AdvancedVolumeControlViewModelSpecialMapCollector(
    private val collector: FlowCollector<String>,
    private val model: AdvancedVolumeControlViewModel
) : FlowCollector<Program?> {
    override suspend fun emit(value: Program?) {
        // A null program resolves the R.string.enum_programtype_auto resource, and any other
        // program passes its originalName as the resource id to getString.
        val programName = model.context.getString(
            when (value) {
                null -> R.string.enum_programtype_auto
                else -> value.originalName
            }
        )

        collector.emit(programName)
    }
}
