package com.galvemex.logandevicesupport.features.interfaces

import com.galvemex.logandevicesupport.device.LDSDevice
import com.galvemex.logandevicesupport.features.internal.SideDependentFeature
import com.galvemex.logandevicesupport.features.model.SupportedFeatures
import com.galvemex.logandevicesupport.features.model.programService.Program
import com.galvemex.logandevicesupport.utilities.Observable
/** Which adjustments each device offers in its active program. */
interface SupportedAdjustmentsFeature : SideDependentFeature {
    val supportedAdjustments: Observable<Map<LDSDevice, SupportedFeatures>>

    /** The adjustments the devices offer in the given program; none while its configuration is unknown. */
    fun getSupportedFeatures(program: Program): SupportedFeatures
}
