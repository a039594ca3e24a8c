/*
 * Lists the one device object, the start-implant-conditioning action, that implant conditioning
 * requires; the feature passes this object as its requirements.
 */
package com.galvemex.nativemonitoring.services.monitoring.implantmeasurement.conditioning.internal

import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.nativemonitoring.common.internal.FeatureRequirements

internal object ImplantConditioningRequirements : FeatureRequirements {
    override val deviceObjectIds = listOf(DeviceObjectId.START_IMPLANT_CONDITIONING_ACTION)
}
