/*
 * Declares a per-device wearing-time feature with an on-demand read for one paired device.
 */
package com.galvemex.mobilesdk.services.monitoring.wearingtime

import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.MonitoringSideDependentFeature
import com.galvemex.mobilesdk.services.common.PairedDevice
import com.galvemex.mobilesdk.services.monitoring.WearingTime

/** The wearing time of each device. */
interface WearingTimeFeature : MonitoringSideDependentFeature {
    /**
     * The outcome comes only through result, as WearingTime or SMError.
     */
    fun read(device: PairedDevice, result: (AsyncResult<WearingTime, SMError>) -> Unit)
}
