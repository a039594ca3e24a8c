/*
 * Lists the two device object ids that WearingTimeFeature relies on, exposing them through the
 * FeatureRequirements interface as a fixed, read-only list.
 */
package com.galvemex.nativemonitoring.services.monitoring.wearingtime

import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.nativemonitoring.common.internal.FeatureRequirements

/**
 * Describes the requirements of the [WearingTimeFeature].
 */
internal object WearingTimeRequirements : FeatureRequirements {

    override val deviceObjectIds = listOf(
        DeviceObjectId.DATA_LOGGING_USER,
        DeviceObjectId.USAGE_LOGGING_BASELINE
    )
}
