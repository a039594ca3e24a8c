/*
 * Declares reading the AAS signal level of one device; the value or an LDSError arrives through
 * the completion callback rather than a return value.
 */
package com.galvemex.logandevicesupport.features.interfaces

import com.galvemex.logandevicesupport.device.LDSDevice
import com.galvemex.logandevicesupport.features.common.LDSResult
import com.galvemex.logandevicesupport.features.internal.SideDependentFeature

import com.galvemex.logandevicesupport.features.model.AasSignalLevel
interface AasSignalLevelFeature : SideDependentFeature {
    fun read(device: LDSDevice, completion: (LDSResult<AasSignalLevel>) -> Unit)
}
