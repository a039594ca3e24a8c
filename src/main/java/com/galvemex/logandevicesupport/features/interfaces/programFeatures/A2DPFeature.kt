/*
 * Program feature with a single write that moves the media sense working point to speech only, and
 * reports no value on success.
 */
package com.galvemex.logandevicesupport.features.interfaces.programFeatures

import com.galvemex.logandevicesupport.features.common.LDSResult
import com.galvemex.logandevicesupport.features.internal.SideIndependentFeature

interface A2DPFeature : SideIndependentFeature {
    fun setMediaSenseAutomatWorkingPointToSpeechOnly(completion: (LDSResult<Unit>) -> Unit)
}
