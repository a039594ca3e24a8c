/*
 * Reads a paired device's wearing time, keyed by its serial number, and hands the outcome to a
 * callback as an AsyncResult.
 */
package com.galvemex.mobilesdk.services.monitoring.wearingtime.internal

import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.PairedDevice
import com.galvemex.mobilesdk.services.common.internal.extensions.toAsyncResult
import com.galvemex.mobilesdk.services.monitoring.WearingTime

internal suspend fun WearingTimeFeatureImpl.readWearingTime(
    device: PairedDevice,
    result: (AsyncResult<WearingTime, SMError>) -> Unit
) {
    // The transform maps the read value with toWearingTime, and also passes the converted result
    // straight to the callback.
    wearingTime.read(device.serialNumber).toAsyncResult(
        transform = { it.toWearingTime() }
    ).also(result)
}
