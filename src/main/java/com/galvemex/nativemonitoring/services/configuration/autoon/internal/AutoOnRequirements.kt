package com.galvemex.nativemonitoring.services.configuration.autoon.internal

import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.nativemonitoring.common.internal.FeatureRequirements

/**
 * Specifies the requirements for the AutoOn feature to be considered available.
 */
internal object AutoOnRequirements: FeatureRequirements {

    /** Required DeviceObjectIDs for the AutoOn feature to be considered available. */
    override val deviceObjectIds: List<DeviceObjectId> = listOf(
        DeviceObjectId.AUTO_ON_OUT_OF_CHARGER
    )
}
