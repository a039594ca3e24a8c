/*
 * Declares the per-device double-tap action setting: values publishes each paired device's current
 * action or error, and update writes a new action to one device and reports success or failure
 * through its callback.
 */
package com.galvemex.mobilesdk.services.configuration.doubletapcontrol

import com.galvemex.mobilesdk.common.Observable
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.MonitoringSideDependentFeature
import com.galvemex.mobilesdk.services.common.PairedDevice
import com.galvemex.mobilesdk.services.configuration.DoubleTapAction

/** The action a double tap starts on each device. */
interface DoubleTapActionFeature : MonitoringSideDependentFeature {
    val values: Observable<Map<PairedDevice, AsyncResult<DoubleTapAction, SMError>>>

    fun update(device: PairedDevice, action: DoubleTapAction, result: (AsyncResult<Unit, SMError>) -> Unit)
}
