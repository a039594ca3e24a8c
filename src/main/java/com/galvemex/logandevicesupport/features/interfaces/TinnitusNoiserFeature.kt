/*
 * Volume control of the tinnitus noiser for both sides. The current step and its allowed range are
 * both observable, since either one can change.
 */
package com.galvemex.logandevicesupport.features.interfaces

import com.galvemex.logandevicesupport.features.common.LDSResult
import com.galvemex.logandevicesupport.features.internal.SideIndependentFeature
import com.galvemex.logandevicesupport.utilities.Observable

import com.galvemex.logandevicesupport.features.model.DiscreteRange
/** The volume step of the tinnitus noiser, within range. */
interface TinnitusNoiserFeature : SideIndependentFeature {
    val tinnitusNoiser: Observable<Int>
    val range: Observable<DiscreteRange<Int>>

    /**
     * On success, the completion carries an Int step.
     */
    fun set(value: Int, completion: (LDSResult<Int>) -> Unit)
}
