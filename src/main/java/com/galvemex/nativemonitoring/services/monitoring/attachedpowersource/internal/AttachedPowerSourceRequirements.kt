/*
 * Declares that the attached power source feature needs only the ATTACHED_POWER_SOURCE device
 * object.
 */
package com.galvemex.nativemonitoring.services.monitoring.attachedpowersource.internal

import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.nativemonitoring.common.internal.FeatureRequirements

internal object AttachedPowerSourceRequirements : FeatureRequirements {
    override val deviceObjectIds: List<DeviceObjectId> = listOf(DeviceObjectId.ATTACHED_POWER_SOURCE)
}
