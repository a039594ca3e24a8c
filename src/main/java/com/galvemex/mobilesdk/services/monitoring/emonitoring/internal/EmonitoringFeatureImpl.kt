/*
 * Implements the eMonitoring feature for setups without support: every paired device is reported
 * NotSupported and every read fails at once.
 */
package com.galvemex.mobilesdk.services.monitoring.emonitoring.internal

import android.os.Handler

import com.galvemex.mobilesdk.common.InvalidRequestReason
import com.galvemex.mobilesdk.common.Observable
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.FeatureState
import com.galvemex.mobilesdk.services.common.PairedDevice
import com.galvemex.mobilesdk.services.monitoring.emonitoring.EmonitoringFeature

internal class EmonitoringFeatureImpl(
    pairedDevices: Set<PairedDevice>,
    handler: Handler,
) : EmonitoringFeature {

    /**
     * Built once from the device set and never updated, so the state stays NotSupported for this
     * object's life; an empty set gives an empty map.
     */
    override val state: Observable<Map<PairedDevice, FeatureState>> =
        Observable(
            pairedDevices.associateWith<PairedDevice, FeatureState> {
                FeatureState.NotSupported
            },
            handler = handler,
        )

    /**
     * The callback runs synchronously on the caller's thread, not through the handler, before
     * read() returns.
     */
    override fun read(result: (AsyncResult<String, SMError>) -> Unit) {
        result(
            AsyncResult.Failure(
                SMError.InvalidRequest(
                    reason = InvalidRequestReason.Unsupported()
                )
            )
        )
    }
}
