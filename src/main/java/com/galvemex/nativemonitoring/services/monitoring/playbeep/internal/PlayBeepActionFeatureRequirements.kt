/*
 * Names the play-beep action as the only device object id in the requirements for this feature.
 */
package com.galvemex.nativemonitoring.services.monitoring.playbeep.internal

import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.nativemonitoring.common.internal.FeatureRequirements

object PlayBeepActionFeatureRequirements : FeatureRequirements {

    override val deviceObjectIds: List<DeviceObjectId> = listOf(DeviceObjectId.PLAY_BEEP_ACTION)

}
