/*
 * Lists ICS_ID as the only device object this feature requires; ImplantIcsIdFeatureImpl passes it
 * as requirements to SideDependentFeatureImpl.
 */
package com.galvemex.nativemonitoring.services.monitoring.implanticsid.internal

import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.nativemonitoring.common.internal.FeatureRequirements

internal object ImplantIcsIdRequirements: FeatureRequirements {
    override val deviceObjectIds: List<DeviceObjectId> = listOf(DeviceObjectId.ICS_ID)
}
