/*
 * Declares the feature requirements for HFP wide band: the wide band speech support and phone ear
 * side device objects, with requireAllDeviceObjects set to true.
 */
package com.galvemex.nativemonitoring.services.configuration.hfpwideband.internal

import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.nativemonitoring.common.internal.FeatureRequirements

internal object HfpWideBandRequirements : FeatureRequirements {
    override val deviceObjectIds =
        listOf(DeviceObjectId.HFP_SUPPORT_WIDE_BAND_SPEECH, DeviceObjectId.PHONE_EAR_SIDE)
    override val requireAllDeviceObjects = true
}
