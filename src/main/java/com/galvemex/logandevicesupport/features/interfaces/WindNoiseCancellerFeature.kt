/*
 * Reads from one chosen device whether its wind noise canceller is active. There is no setter, and
 * the answer arrives through the callback.
 */
package com.galvemex.logandevicesupport.features.interfaces

import com.galvemex.logandevicesupport.device.LDSDevice
import com.galvemex.logandevicesupport.features.common.LDSResult
import com.galvemex.logandevicesupport.features.internal.SideDependentFeature

/** Whether each device's wind noise canceller is active. */
interface WindNoiseCancellerFeature : SideDependentFeature {
    fun read(device: LDSDevice, completion: (LDSResult<Boolean>) -> Unit)
}
