/*
 * Equalizer control that acts on both sides at once. Band steps, their ranges and the offered
 * presets are observable, and every change reports only success or failure to its callback.
 */
package com.galvemex.logandevicesupport.features.interfaces

import com.galvemex.logandevicesupport.features.common.LDSResult
import com.galvemex.logandevicesupport.features.internal.SideIndependentFeature
import com.galvemex.logandevicesupport.utilities.Observable

import com.galvemex.logandevicesupport.features.model.DiscreteRange
import com.galvemex.logandevicesupport.features.model.programService.PresetType
/** The gain steps of the equalizer bands of the active program, each within its range. */
interface EqualizerFeature : SideIndependentFeature {
    val bandSteps: Observable<List<Int>>
    val ranges: Observable<List<DiscreteRange<Int>>>
    val availablePresets: Observable<List<PresetType>>

    fun set(bandSteps: List<Int>, completion: (LDSResult<Unit>) -> Unit)

    /**
     * This overload applies one of the presets instead of explicit band steps; reset takes no
     * values at all.
     */
    fun set(preset: PresetType, completion: (LDSResult<Unit>) -> Unit)

    fun preview(bandSteps: List<Int>, completion: (LDSResult<Unit>) -> Unit)

    fun reset(completion: (LDSResult<Unit>) -> Unit)
}
