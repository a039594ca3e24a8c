package com.galvemex.mobilesdk.services.configuration.broadcastaudio

import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.MonitoringSideDependentFeature
import com.galvemex.mobilesdk.services.common.PairedDevice
import com.galvemex.nativemonitoring.services.configuration.broadcastaudio.BroadcastAudioInfo

/** Tunes a device, or the set when no device is given, to an audio broadcast. */
interface BroadcastAudioFeature : MonitoringSideDependentFeature {
    fun write(device: PairedDevice?, info: BroadcastAudioInfo, result: (AsyncResult<Unit, SMError>) -> Unit)
}
