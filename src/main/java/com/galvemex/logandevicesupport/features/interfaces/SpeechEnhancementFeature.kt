package com.galvemex.logandevicesupport.features.interfaces

import com.galvemex.logandevicesupport.features.common.LDSResult
import com.galvemex.logandevicesupport.features.internal.SideIndependentFeature
import com.galvemex.logandevicesupport.utilities.Observable

import com.galvemex.logandevicesupport.features.model.programService.Program
/** A strength from minimum to maximum; preview changes it for now, set keeps it for the program. */
interface SpeechEnhancementFeature : SideIndependentFeature {
    val value: Observable<Double?>
    val minimum: Double
    val maximum: Double

    fun set(activeProgram: Program?, value: Double, completion: (LDSResult<Double>) -> Unit)

    fun preview(value: Double, completion: (LDSResult<Double>) -> Unit)
}
