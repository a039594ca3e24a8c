/*
 * Declares the single device object that the self-test info feature needs, supplied as
 * requirements to its side-dependent feature.
 */
package com.galvemex.nativemonitoring.services.monitoring.selftestinfo.internal

import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.nativemonitoring.common.internal.FeatureRequirements

object SelfTestInfoRequirements : FeatureRequirements {

    override val deviceObjectIds = listOf(
        DeviceObjectId.SELF_TEST_INFO,
    )
}
