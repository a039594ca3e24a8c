/*
 * Provides a hi-usage feature that reports no support: its state starts with every paired device
 * marked NotSupported, and every read fails with an Unsupported invalid-request error.
 */
package com.galvemex.mobilesdk.services.monitoring.hiusage.internal

import android.os.Handler
import com.galvemex.mobilesdk.common.InvalidRequestReason
import com.galvemex.mobilesdk.common.Observable
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.FeatureState
import com.galvemex.mobilesdk.services.common.MonitoringSideDependentFeature
import com.galvemex.mobilesdk.services.common.PairedDevice
import com.galvemex.mobilesdk.services.monitoring.hiusage.HiUsage
import com.galvemex.mobilesdk.services.monitoring.hiusage.HiUsageFeature

internal class HiUsageFeatureImpl(
    pairedDevices: Set<PairedDevice>,
    handler: Handler,
) :
    MonitoringSideDependentFeature,
    HiUsageFeature {

    override val state: Observable<Map<PairedDevice, FeatureState>> = Observable(
        mutableMapOf<PairedDevice, FeatureState>().apply {
            // An empty pairedDevices set gives an empty state map, and being a Set it holds no
            // duplicate devices.
            pairedDevices.forEach { pairedDevice -> this[pairedDevice] = FeatureState.NotSupported }
        },
        handler,
    )

    override fun read(result: (AsyncResult<Map<PairedDevice, HiUsage>, SMError>) -> Unit) {
        // The callback is invoked directly on the caller's thread, without going through the
        // handler.
        result(AsyncResult.Failure(SMError.InvalidRequest(InvalidRequestReason.Unsupported())))
    }
}
