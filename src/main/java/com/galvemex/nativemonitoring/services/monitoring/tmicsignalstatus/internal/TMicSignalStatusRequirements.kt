/*
 * Declares that the T-Mic signal status feature depends only on the T_MIC_SIGNAL_STATUS device
 * object, which it reads.
 */
package com.galvemex.nativemonitoring.services.monitoring.tmicsignalstatus.internal

import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.nativemonitoring.common.internal.FeatureRequirements

object TMicSignalStatusRequirements : FeatureRequirements {
    override val deviceObjectIds = listOf(DeviceObjectId.T_MIC_SIGNAL_STATUS)
}
