package com.galvemex.nativemonitoring.services.configuration.broadcastaudioactivationstate

import com.galvemex.nativemonitoring.feature.SideDependentFeature

/**
 * Reads and writes whether broadcast audio is enabled on one device, chosen by serial number.
 * Which devices can take part is published through the state inherited from SideDependentFeature.
 */
interface BroadcastAudioActivationStateFeature : SideDependentFeature {
    /**
     * Reads the state of the presence of a broadcast audio on the device identified by the given serialnumber.
     * @param serialNumber Identifies a device that should be used to read the value of the broadcast audio activation state.
     * @return [Result.success] when the broadcast audio activation state was read.
     */
    suspend fun read(serialNumber: String): Result<BroadcastAudioActivationState>

    /**
     * Writes the state of the presence of a broadcast audio on the device identified by the given serialnumber.
     * @param serialNumber Identifies a device that should be used to write the value of the broadcast audio activation state.
     * @param broadcastAudioActivationState The broadcast audio activation state to write to the device.
     * @return [Result.success] when the broadcast audio activation state was written.
     */
    suspend fun write(
        serialNumber: String,
        broadcastAudioActivationState: BroadcastAudioActivationState,
    ): Result<Unit>
}
