/*
 * Holds equalizer bands per program and lets the active program's bands be set from a preset or
 * restored. State keeps each program's stored bands, optional range and optional presets; the
 * flows read these for the active id, and setPresetValue and reset write into the inherited
 * valuesFlow under that id.
 */
package com.galvemex.mobileapps.application.demo.remotecontrol

import com.galvemex.mobileapps.application.demo.EqualizerPreset
import com.galvemex.mobilesdk.services.remotecontrol.EqualizerBands
import com.galvemex.mobilesdk.services.remotecontrol.EqualizerBandsRange
import com.galvemex.mobilesdk.services.remotecontrol.EqualizerPresetType
import kotlinx.collections.immutable.PersistentMap
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update

class ProgramSpecificValueEqualizerFeature(
    private val state: State<EqualizerBands>,
    activeProgramIdFlow: StateFlow<ProgramId?>
) : ProgramSpecificValueFeature<EqualizerBands>(state, activeProgramIdFlow) {

    class State<T>(
        val programValues: PersistentMap<ProgramId, T>,
        val ranges: PersistentMap<ProgramId, EqualizerBandsRange?>,
        val presets: PersistentMap<ProgramId, List<EqualizerPreset>?>
    ) : ProgramSpecificValueFeature.State<T>(programValues)

    /**
     * Null ids are filtered out, so nothing is emitted while no program is active; a program
     * without presets gives an empty list.
     */
    val activeProgramPresets = activeProgramIdFlow.filterNotNull().map {
        state.presets[it]?.map { it.type } ?: emptyList()
    }

    val activeProgramRanges: Flow<EqualizerBandsRange?> = activeProgramIdFlow.filterNotNull().map {
        state.ranges[it]
    }

    fun setPresetValue(value: EqualizerPresetType) {
        // An unknown preset type throws inside update, so the map is left unchanged.
        state.valuesFlow.update {
            it.put(
                requireActiveProgramIdWithFeature(),
                toDemoXDomEqualizerPreset(value, requireActiveProgramIdWithFeature(), state.presets)
            )
        }
    }

    fun reset() {
        state.valuesFlow.update {
            it.put(
                requireActiveProgramIdWithFeature(),
                state.programValues[requireActiveProgramIdWithFeature()]!!
            )
        }
    }

    private fun toDemoXDomEqualizerPreset(
        presetType: EqualizerPresetType,
        programId: ProgramId,
        presets: PersistentMap<ProgramId, List<EqualizerPreset>?>
    ): EqualizerBands {
        // Takes the first preset of that type; a missing preset list and a missing type both end
        // in IllegalArgumentException.
        return presets[programId]?.firstOrNull {
            it.type == presetType
        }?.values ?: throw IllegalArgumentException("Unknown EqualizerPresetType: $presetType")
    }
}
