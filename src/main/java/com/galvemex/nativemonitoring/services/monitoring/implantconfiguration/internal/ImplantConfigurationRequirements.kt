/*
 * Declares the single device object that the implant configuration feature depends on, given to
 * SideDependentFeatureImpl in the default wiring.
 */
package com.galvemex.nativemonitoring.services.monitoring.implantconfiguration.internal

import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.nativemonitoring.common.internal.FeatureRequirements

internal object ImplantConfigurationRequirements : FeatureRequirements {

    override val deviceObjectIds: List<DeviceObjectId> = listOf(
        DeviceObjectId.IMPLANT_CONFIGURATION,
    )
}
