/*
 * Names PHONE_EAR_SIDE as the only device object in the phone ear side feature's requirements, the
 * same object that PhoneEarSideFeatureImpl reads.
 */
package com.galvemex.nativemonitoring.services.configuration.phoneearside.internal

import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.nativemonitoring.common.internal.FeatureRequirements

internal object PhoneEarSideRequirements : FeatureRequirements {
    override val deviceObjectIds: List<DeviceObjectId> =
        listOf(
            DeviceObjectId.PHONE_EAR_SIDE,
        )
}
