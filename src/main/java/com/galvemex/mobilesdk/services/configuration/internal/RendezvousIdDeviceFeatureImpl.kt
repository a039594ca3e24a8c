/*
 * Reads each device's rendezvous ID on request and delivers a map from device to string through
 * the caller's callback. Once the configuration service's request check passes, the callback is
 * handed to the monitoring delegate and configuring sends the read, so results arrive through the
 * delegate. Unlike the HFP and iBeacon features, it has no guard against an overlapping request. A
 * warning is logged when constructed.
 */
package com.galvemex.mobilesdk.services.configuration.internal

import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.SMException
import com.galvemex.mobilesdk.common.internal.getTAG
import com.galvemex.mobilesdk.common.internal.logging.PrivacyLoggerImpl
import com.galvemex.mobilesdk.common.internal.logging.Public
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.PairedDevice
import com.galvemex.mobilesdk.services.common.internal.BaseDeviceFeatureImpl
import com.galvemex.mobilesdk.services.configuration.RendezvousIdDeviceFeature
import com.galvemex.monitoring.MOFeature

internal class RendezvousIdDeviceFeatureImpl(
        private val configuring: Configuring,
        private val serviceImpl: ConfigurationServiceImpl
) : BaseDeviceFeatureImpl(MOFeature.RENDEZVOUS_ID, serviceImpl, serviceImpl.devicesFeaturesState), RendezvousIdDeviceFeature {

    @Throws(SMException::class)
    override fun read(result: ((AsyncResult<Map<PairedDevice, String>, SMError>) -> Unit)?) = serviceImpl.asyncCondCheckDisposed(getTAG(this), "read()") {
        if (serviceImpl.checkIfServiceCannotPerformRequest("readRendezvousId", result, MOFeature.RENDEZVOUS_ID)) return@asyncCondCheckDisposed

        // If the delegate has been collected, the read is still sent but result is never
        // registered.
        serviceImpl.monitoringDelegate.get()?.addReadRendezvousIdResultCallback(result)
        configuring.readRendezvousId()
    }

    init {
        PrivacyLoggerImpl.warning(getTAG(this), Public("Initialize deprecated RendezvousIdDeviceFeature."))
    }
}
