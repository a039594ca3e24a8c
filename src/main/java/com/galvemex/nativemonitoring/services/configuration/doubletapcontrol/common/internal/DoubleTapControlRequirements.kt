/*
 * Lists the device objects the double-tap control features require: here only the double-tap
 * configuration object.
 */
package com.galvemex.nativemonitoring.services.configuration.doubletapcontrol.common.internal

import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.nativemonitoring.common.internal.FeatureRequirements

internal object DoubleTapControlRequirements : FeatureRequirements {
    override val deviceObjectIds = listOf(DeviceObjectId.DOUBLE_TAP_CONFIGURATION)
}
