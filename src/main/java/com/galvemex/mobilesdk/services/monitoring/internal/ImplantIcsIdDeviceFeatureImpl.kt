/*
 * Serves requests to read implant ICS IDs from a chosen set of paired devices. read runs its
 * checks inside the service's disposed-check async block. The service must be able to perform the
 * request for this feature, no read may already be in progress, and every requested device must be
 * one the service currently uses. A failed check reports one InvalidRequest failure through the
 * optional callback and stops; otherwise the callback is registered on the delegate and the
 * monitoring layer is asked to read by serial number.
 */
package com.galvemex.mobilesdk.services.monitoring.internal

import com.galvemex.mobilesdk.common.InvalidRequestReason
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.SMException
import com.galvemex.mobilesdk.common.internal.TAG
import com.galvemex.mobilesdk.common.internal.logging.PrivacyLoggerImpl
import com.galvemex.mobilesdk.common.internal.logging.Private
import com.galvemex.mobilesdk.common.internal.logging.Public
import com.galvemex.mobilesdk.common.internal.serialNumbers
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.PairedDevice
import com.galvemex.mobilesdk.services.common.internal.BaseDeviceFeatureImpl
import com.galvemex.mobilesdk.services.monitoring.ImplantIcsId
import com.galvemex.mobilesdk.services.monitoring.ImplantIcsIdDeviceFeature
import com.galvemex.monitoring.MOFeature
import java.lang.ref.WeakReference

internal class ImplantIcsIdDeviceFeatureImpl(
    private val monitoringDelegate: WeakReference<MonitoringDelegateImpl>,
    private val monitoring: Monitoring,
    private val service: MonitoringServiceImpl
) : BaseDeviceFeatureImpl(MOFeature.IMPLANT_ICS_ID, service, service.devicesFeaturesState), ImplantIcsIdDeviceFeature {

    init {
        PrivacyLoggerImpl.info(TAG, Public("Initialize ImplantIcsIdDeviceFeature."))
    }

    @Throws(SMException::class)
    override fun read(devices: Set<PairedDevice>, result: ((AsyncResult<Map<PairedDevice, ImplantIcsId>, SMError>) -> Unit)?) {
        service.asyncCondCheckDisposed(TAG, "read()") {
            PrivacyLoggerImpl.info(TAG, Public("Received request to read implant ICS ID."))
            // When this returns true, the request ends here with no further work.
            if (service.checkIfServiceCannotPerformRequest("readImplantIcsId", result, MOFeature.IMPLANT_ICS_ID)) {
                return@asyncCondCheckDisposed
            }
            val impl = monitoringDelegate.get()
            // A delegate that has been garbage-collected counts as not reading, so the request
            // goes on.
            if (impl?.isReadingImplantIcsId() == true) {
                val msg = "Cannot read implant ICS ID, reason: a reading is already in progress"
                PrivacyLoggerImpl.verbose(TAG, Public(msg))
                result?.invoke(AsyncResult.Failure(SMError.InvalidRequest(InvalidRequestReason.InvalidState(msg))))
                return@asyncCondCheckDisposed
            }
            // The first device not in devicesToUse fails the whole request: with devices {A, B}
            // and only A in use, B produces one failure and nothing is read.
            devices.forEach { device ->
                if (!service.devicesToUse.contains(device)) {
                    val msg = "Cannot read implant ICS ID, reason: passed device is not currently being monitored"
                    PrivacyLoggerImpl.verbose(TAG, Public("$msg:"), Private(device.bluetoothName))
                    result?.invoke(AsyncResult.Failure(SMError.InvalidRequest(InvalidRequestReason.InvalidState(msg))))
                    return@asyncCondCheckDisposed
                }
            }
            // Registered before the read call so the result can reach the caller, and a null
            // result is passed on as it is.
            monitoringDelegate.get()?.addReadImplantIcsIdCallback(result)
            monitoring.readImplantIcsId(devices.serialNumbers())
        }
    }
}
