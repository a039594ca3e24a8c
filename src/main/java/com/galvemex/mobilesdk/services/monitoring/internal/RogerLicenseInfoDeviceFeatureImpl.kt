/*
 * Exposes reading of Roger license information for paired devices. A read first asks the service
 * whether it can serve MOFeature.ROGER_LICENSE_INFO. It then registers the result callback with
 * the weakly held MonitoringDelegateImpl and triggers the read through Monitoring. There is no
 * device argument, so which devices get read is left to the monitoring layer.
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
import com.galvemex.mobilesdk.services.monitoring.RogerLicenseInfo
import com.galvemex.mobilesdk.services.monitoring.RogerLicenseInfoDeviceFeature
import com.galvemex.monitoring.MOFeature
import java.lang.ref.WeakReference

/** Roger license information of paired devices. */
internal class RogerLicenseInfoDeviceFeatureImpl(
    private val monitoringDelegate: WeakReference<MonitoringDelegateImpl>,
    private val monitoring: Monitoring,
    private val service: MonitoringServiceImpl
) :
    BaseDeviceFeatureImpl(
        feature = MOFeature.ROGER_LICENSE_INFO,
        service = service,
        devicesFeaturesState = service.devicesFeaturesState
    ),
    RogerLicenseInfoDeviceFeature {

    init {
        PrivacyLoggerImpl.info(TAG, Public("Initialize RogerLicenseInfoDeviceFeature."))
    }

    @Throws(SMException::class)
    override fun read(result: ((AsyncResult<Map<PairedDevice, RogerLicenseInfo>, SMError>) -> Unit)?) {
        // The request is not rejected when another read is still running; each call registers its
        // callback and starts a new read.
        service.asyncCondCheckDisposed(TAG, "read()") {
            // The result is handed to the check, so any failure reported for this case comes from
            // the service.
            if (service.checkIfServiceCannotPerformRequest("readRogerLicenseInformation", result, MOFeature.ROGER_LICENSE_INFO)) {
                return@asyncCondCheckDisposed
            }

            // If the delegate has been collected, the callback is not registered, but the read is
            // still started on the next line.
            monitoringDelegate.get()?.addReadRogerLicenseInfoCallback(result)
            monitoring.readRogerLicenseInfo()
        }
    }
}
