/*
 * Declares that the tap sensitivity feature needs both the TAP_SENSITIVITY and
 * DOUBLE_TAP_CONFIGURATION device objects, and sets requireAllDeviceObjects to true.
 */
package com.galvemex.nativemonitoring.services.configuration.tapsensitivity.internal

import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.nativemonitoring.common.internal.FeatureRequirements

internal object TapSensitivityRequirements : FeatureRequirements {
    override val deviceObjectIds: List<DeviceObjectId> = listOf(DeviceObjectId.TAP_SENSITIVITY, DeviceObjectId.DOUBLE_TAP_CONFIGURATION)
    override val requireAllDeviceObjects: Boolean = true
}
