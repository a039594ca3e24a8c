/*
 * Lets callers read wearing time for paired devices as the WEARING_TIME device feature. read goes
 * through the service's disposed check and then its request check, and stops there when the
 * service cannot serve the request. Otherwise it registers the caller's callback with the delegate
 * and starts the read on monitoring, so the map of results reaches the caller later through the
 * delegate.
 */
package com.galvemex.mobilesdk.services.monitoring.internal

import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.SMException
import com.galvemex.mobilesdk.common.internal.TAG
import com.galvemex.mobilesdk.common.internal.logging.PrivacyLoggerImpl
import com.galvemex.mobilesdk.common.internal.logging.Public
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.PairedDevice
import com.galvemex.mobilesdk.services.common.internal.BaseDeviceFeatureImpl
import com.galvemex.mobilesdk.services.monitoring.WearingTime
import com.galvemex.mobilesdk.services.monitoring.WearingTimeDeviceFeature
import com.galvemex.monitoring.MOFeature
import java.lang.ref.WeakReference

internal class WearingTimeDeviceFeatureImpl(
    private val monitoringDelegate: WeakReference<MonitoringDelegateImpl>,
    private val monitoring: Monitoring,
    private val service: MonitoringServiceImpl
) : BaseDeviceFeatureImpl(MOFeature.WEARING_TIME, service, service.devicesFeaturesState), WearingTimeDeviceFeature {

    init {
        PrivacyLoggerImpl.info(TAG, Public("Initialize WearingTimeDeviceFeature."))
    }

    @Throws(SMException::class)
    override fun read(result: (AsyncResult<Map<PairedDevice, WearingTime>, SMError>) -> Unit) = service.asyncCondCheckDisposed(TAG, "read()") {
        // When this check returns true, no callback is registered and no read is started.
        if (service.checkIfServiceCannotPerformRequest("readWearingTime", result, MOFeature.WEARING_TIME)) {
            return@asyncCondCheckDisposed
        }

        // The callback is registered before the read starts, so it is in place when the answer
        // comes. If the delegate has already been collected, the read still runs but this caller
        // gets no result.
        monitoringDelegate.get()?.addReadWearingTimeResultCallback(result)
        monitoring.readWearingTime()
    }
}
