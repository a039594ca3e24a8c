/*
 * Lists the device object this feature needs, only the play identification LED pattern action, and
 * is passed as the side-dependent feature's requirements.
 */
package com.galvemex.nativemonitoring.services.monitoring.playidentificationledpattern.internal

import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.nativemonitoring.common.internal.FeatureRequirements

internal object PlayIdentificationLedPatternActionFeatureRequirements: FeatureRequirements {
    override val deviceObjectIds: List<DeviceObjectId> = listOf(DeviceObjectId.PLAY_IDENTIFICATION_LED_PATTERN_ACTION)
}
