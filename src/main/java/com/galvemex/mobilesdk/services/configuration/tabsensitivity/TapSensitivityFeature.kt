/*
 * Declares the per-device double-tap sensitivity setting, with the same shape as the single-tap
 * one: an observable map of each paired device's sensitivity or error, and an update that reports
 * through its callback.
 */
package com.galvemex.mobilesdk.services.configuration.tabsensitivity

import com.galvemex.mobilesdk.common.Observable
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.MonitoringSideDependentFeature
import com.galvemex.mobilesdk.services.common.PairedDevice
import com.galvemex.mobilesdk.services.configuration.TapSensitivity

/** The double-tap sensitivity of each device. */
interface TapSensitivityFeature : MonitoringSideDependentFeature {
    val values: Observable<Map<PairedDevice, AsyncResult<TapSensitivity, SMError>>>

    fun update(device: PairedDevice, tapSensitivity: TapSensitivity, result: (AsyncResult<Unit, SMError>) -> Unit)
}
