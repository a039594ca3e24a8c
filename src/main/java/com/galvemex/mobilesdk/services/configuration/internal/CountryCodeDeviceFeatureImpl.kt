/*
 * Implements the deprecated country-code device feature on top of BaseDeviceFeatureImpl for
 * MOFeature.COUNTRY_CODE. read() runs inside serviceImpl.asyncCondCheckDisposed, stops if the
 * service cannot serve the request, rejects a second read while one is in progress, registers the
 * caller's callback on the monitoring delegate, and only then asks Configuring to send the
 * request. Every construction logs a deprecation warning.
 */
package com.galvemex.mobilesdk.services.configuration.internal

import com.galvemex.mobilesdk.common.InvalidRequestReason
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.SMException
import com.galvemex.mobilesdk.common.internal.getTAG
import com.galvemex.mobilesdk.common.internal.logging.PrivacyLoggerImpl
import com.galvemex.mobilesdk.common.internal.logging.Public
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.PairedDevice
import com.galvemex.mobilesdk.services.common.internal.BaseDeviceFeatureImpl
import com.galvemex.mobilesdk.services.configuration.CountryCodeDeviceFeature
import com.galvemex.monitoring.MOFeature

/**
 * CountryCodeDeviceFeatureImpl
 *
 * @param configuring ConfiguringImpl object which creates requests to the device.
 * @param serviceImpl ConfigurationServiceImpl object used to dispatch events from the service
 */
internal class CountryCodeDeviceFeatureImpl(
    private val configuring: Configuring,
    private val serviceImpl: ConfigurationServiceImpl
) : BaseDeviceFeatureImpl(MOFeature.COUNTRY_CODE, serviceImpl, serviceImpl.devicesFeaturesState),
CountryCodeDeviceFeature {
    /**
     * Captured once at construction and dereferenced with get() on each use; when that yields
     * null, the in-progress check fails and no callback is registered.
     */
    private val delegate = serviceImpl.monitoringDelegate

    @Throws(SMException::class)
    override fun read(result: (AsyncResult<Map<PairedDevice, String>, SMError>) -> Unit) {
        serviceImpl.asyncCondCheckDisposed(getTAG(), "read()") {
            // When this returns true, read returns here and makes no call to result itself.
            if (serviceImpl.checkIfServiceCannotPerformRequest("readCountryCode", result, MOFeature.COUNTRY_CODE)) return@asyncCondCheckDisposed

            // A null delegate makes this false; true fails at once with InvalidRequest wrapping
            // InvalidState, and nothing is sent to the device.
            if (delegate.get()?.isReadingCountryCode == true) {
                PrivacyLoggerImpl.debug(
                    getTAG(), Public("Could not read country code, reason: An existing read country code is in progress, please try again later")
                )
                return@asyncCondCheckDisposed result(
                    AsyncResult.Failure(
                        SMError.InvalidRequest(
                            InvalidRequestReason.InvalidState(
                                "An existing read country code is in progress, please try again later"
                            )
                        )
                    )
                )
            }

            // Registered before readCountryCode is issued, so a listener is in place when the
            // request goes out.
            delegate.get()?.addReadCountryCodeCallback {
                result(it)
            }

            configuring.readCountryCode()
        }
    }

    /**
     * Runs after the delegate initializer above, following Kotlin's declaration order.
     */
    init {
        PrivacyLoggerImpl.warning(getTAG(), Public("Initialize deprecated CountryCodeDeviceFeature."))
    }
}
