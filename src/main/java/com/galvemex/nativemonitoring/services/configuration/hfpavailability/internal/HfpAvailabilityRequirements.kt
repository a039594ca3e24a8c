/*
 * Lists the device objects that HfpAvailabilityFeatureImpl passes to
 * PhoneEarSideIndependentFeatureImpl as its requirements.
 */
package com.galvemex.nativemonitoring.services.configuration.hfpavailability.internal

import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.nativemonitoring.common.internal.FeatureRequirements

/**
 *  Handles requirements needed for the `HfpAvailabilityFeature`.
 */
internal object HfpAvailabilityRequirements : FeatureRequirements {

    /**
     * BT_CLASSIC_HFP_ALLOWED is the single object that readBtClassicHpfAllowed reads.
     */
    override val deviceObjectIds: List<DeviceObjectId> = listOf(
        DeviceObjectId.PHONE_EAR_SIDE,
        DeviceObjectId.BT_CLASSIC_HFP_ALLOWED
    )

    override val requireAllDeviceObjects: Boolean = true
}
