package com.galvemex.mobilesdk.services.selffitting.acousticmute

import com.galvemex.mobilesdk.common.Observable
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.MonitoringSideDependentFeature
import com.galvemex.mobilesdk.services.common.PairedDevice

/** Mutes or unmutes the microphones of each device; values holds the known mute state per device. */
interface AcousticMuteFeature : MonitoringSideDependentFeature {
    val values: Observable<Map<PairedDevice, Boolean>>

    fun set(device: PairedDevice, isMuted: Boolean, result: (AsyncResult<Unit, SMError>) -> Unit)
}
