package com.galvemex.logandevicesupport.features.interfaces

import com.galvemex.logandevicesupport.features.common.LDSResult
import com.galvemex.logandevicesupport.features.internal.SideIndependentFeature
import com.galvemex.logandevicesupport.utilities.Observable

/** A strength from minimum to maximum for the active program; preview changes it for now, set keeps it. */
interface ClarityControlFeature : SideIndependentFeature {
    val value: Observable<Double?>
    val minimum: Double
    val maximum: Double

    fun set(value: Double, completion: (LDSResult<Double>) -> Unit)

    fun preview(value: Double, completion: (LDSResult<Double>) -> Unit)
}
