package com.galvemex.logandevicesupport.features.interfaces

import com.galvemex.logandevicesupport.features.common.LDSResult
import com.galvemex.logandevicesupport.features.internal.SideIndependentFeature
/** Self fitting: sets the characteristic from a loudness per side and a tilt, and keeps it. */
interface XDomCharacteristicFeature : SideIndependentFeature {
    fun setBaseCharacteristic(loudnessLeft: Int, loudnessRight: Int, tilt: Int, completion: (LDSResult<Unit>) -> Unit)

    fun saveSelfFitting(loudnessLeft: Int, loudnessRight: Int, tilt: Int, completion: (LDSResult<Unit>) -> Unit)

    fun resetMaxCharacteristic(completion: (LDSResult<Unit>) -> Unit)
}
