/*
 * Declares the audio broadcast action object as the single device object the broadcast audio
 * feature requires.
 */
package com.galvemex.nativemonitoring.services.configuration.broadcastaudio.internal

import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.nativemonitoring.common.internal.FeatureRequirements

internal object BroadcastAudioRequirements : FeatureRequirements {

    override val deviceObjectIds: List<DeviceObjectId> = listOf(
        DeviceObjectId.SET_BLE_AUDIO_BROADCAST_ACTION,
    )
}
