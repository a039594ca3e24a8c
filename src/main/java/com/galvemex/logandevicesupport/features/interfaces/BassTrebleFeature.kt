package com.galvemex.logandevicesupport.features.interfaces

import com.galvemex.logandevicesupport.features.common.LDSResult
import com.galvemex.logandevicesupport.features.internal.SideIndependentFeature
import com.galvemex.logandevicesupport.utilities.Observable

/** A feature controlling the hearing aid bass and treble level. */
interface BassTrebleFeature : SideIndependentFeature {
    /**
     * Reset the bass and treble level.
     *
     * [completion] The completion to be called after the operation. Upon success, it returns
     * the result containing the current value of the bass and treble tuning.
     */
    fun reset(completion: (LDSResult<Double>) -> Unit)

    /**
     * The current bass-treble setting.
     */
    val value: Observable<Double?>

    /**
     * Change the bass and treble level that the hearing instruments use
     *
     * [value] The new value of the bass and treble level to set
     * [completion] The completion to be called after the operation.
     */
    fun set(value: Double, completion: (LDSResult<Double>) -> Unit)
}
