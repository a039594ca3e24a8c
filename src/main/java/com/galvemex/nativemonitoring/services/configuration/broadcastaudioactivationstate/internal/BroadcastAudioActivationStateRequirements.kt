/*
 * Declares the feature's requirements as one device object id, the persistent on/off config object
 * that the feature implementation reads.
 */
package com.galvemex.nativemonitoring.services.configuration.broadcastaudioactivationstate.internal

import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.nativemonitoring.common.internal.FeatureRequirements

internal object BroadcastAudioActivationStateRequirements : FeatureRequirements {
    override val deviceObjectIds = listOf(DeviceObjectId.BLE_AUDIO_BROADCAST_PERSISTENT_ON_OFF_CONFIG)
}
