/*
 * Implements the wearing-time feature by mirroring the native feature's per-device state and
 * running each read in the mirror's coroutine scope. The native feature stays reachable as the
 * internal wearingTime field. toWearingTime turns a missing native record into zero seconds
 * counted from the current date. The second class only passes its arguments to the first.
 */
package com.galvemex.mobilesdk.services.monitoring.wearingtime.internal

import android.os.Handler
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.PairedDevice
import com.galvemex.mobilesdk.services.monitoring.WearingTime
import com.galvemex.mobilesdk.services.monitoring.internal.NativeFeatureStateMirror
import com.galvemex.mobilesdk.services.monitoring.wearingtime.WearingTimeFeature
import com.galvemex.nativemonitoring.services.monitoring.wearingtime.WearingTime as NativeWearingTime
import com.galvemex.nativemonitoring.services.monitoring.wearingtime.WearingTimeFeature as NativeWearingTimeFeature
import java.util.Date
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch

/** @see WearingTimeFeature */
internal open class WearingTimeFeatureImpl(
    internal val wearingTime: NativeWearingTimeFeature,
    pairedDevices: Set<PairedDevice>,
    dispatcher: CoroutineDispatcher,
    handler: Handler
) : NativeFeatureStateMirror(wearingTime, pairedDevices, dispatcher, handler), WearingTimeFeature {

    /**
     * Returns without waiting; readWearingTime runs in a coroutine of this scope and reports
     * through result.
     */
    override fun read(device: PairedDevice, result: (AsyncResult<WearingTime, SMError>) -> Unit) {
        // Once dispose has cancelled the scope, a read launched here does not run, so result is
        // not called.
        launch { readWearingTime(device, result) }
    }
}

/** A device that logged no usage yet has worn for no time since now. */
internal fun NativeWearingTime?.toWearingTime() =
    WearingTime(this?.secondsOfUsage ?: 0, this?.firstDayOfLogging ?: Date())

/** The wearing time of Unitron devices, read like that of any device from the native monitoring service. */
internal class LdsWearingTimeFeatureImpl(
    wearingTime: NativeWearingTimeFeature,
    pairedDevices: Set<PairedDevice>,
    dispatcher: CoroutineDispatcher,
    handler: Handler
) : WearingTimeFeatureImpl(wearingTime, pairedDevices, dispatcher, handler)
