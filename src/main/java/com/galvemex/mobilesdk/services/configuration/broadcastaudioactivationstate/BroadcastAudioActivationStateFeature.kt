/*
 * Declares per-device read and write of whether a device takes part in audio broadcasts, each
 * answering through a callback.
 */
package com.galvemex.mobilesdk.services.configuration.broadcastaudioactivationstate

import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.MonitoringSideDependentFeature
import com.galvemex.mobilesdk.services.common.PairedDevice
import com.galvemex.nativemonitoring.services.configuration.broadcastaudioactivationstate.BroadcastAudioActivationState

/** Reads and switches whether a device takes part in audio broadcasts. */
interface BroadcastAudioActivationStateFeature : MonitoringSideDependentFeature {
    fun read(device: PairedDevice, result: (AsyncResult<Boolean, SMError>) -> Unit)

    /**
     * Sets the flag for the one given device; read returns the same flag as a Boolean.
     */
    fun write(device: PairedDevice, enabled: Boolean, result: (AsyncResult<Unit, SMError>) -> Unit)
}
