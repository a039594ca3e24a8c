/*
 * Reads the fitting identifier object of one chosen device and returns it, or a failure, through
 * the completion callback.
 */
package com.galvemex.logandevicesupport.features.interfaces

import com.galvemex.logandevicesupport.device.LDSDevice
import com.galvemex.logandevicesupport.features.common.LDSResult
import com.galvemex.logandevicesupport.features.internal.SideDependentFeature

import com.galvemex.logandevicesupport.features.model.FittingIdObject
interface FittingIdFeature : SideDependentFeature {
    fun read(device: LDSDevice, completion: (LDSResult<FittingIdObject>) -> Unit)
}
