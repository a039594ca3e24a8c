package com.galvemex.logandevicesupport.features.interfaces

import com.galvemex.logandevicesupport.features.common.LDSResult
import com.galvemex.logandevicesupport.features.internal.SideIndependentFeature
import com.galvemex.logandevicesupport.utilities.Observable

import com.galvemex.logandevicesupport.features.model.DiscreteRange
/** The balance between the surroundings and a streamed signal, in steps of range. */
interface AmbientBalanceFeature : SideIndependentFeature {
    val value: Observable<Int>
    val range: Observable<DiscreteRange<Int>>

    fun set(newValue: Int, completion: (LDSResult<Int>) -> Unit)

    /** Sets the nominal step of the range. */
    fun reset(completion: (LDSResult<Int>) -> Unit)
}
