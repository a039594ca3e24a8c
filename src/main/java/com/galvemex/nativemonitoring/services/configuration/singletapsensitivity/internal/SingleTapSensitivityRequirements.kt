/*
 * Declares that the single tap sensitivity feature needs only the SINGLE_TAP_SENSITIVITY device
 * object.
 */
package com.galvemex.nativemonitoring.services.configuration.singletapsensitivity.internal

import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.nativemonitoring.common.internal.FeatureRequirements

internal object SingleTapSensitivityRequirements : FeatureRequirements {
    override val deviceObjectIds: List<DeviceObjectId> = listOf(DeviceObjectId.SINGLE_TAP_SENSITIVITY)
}
