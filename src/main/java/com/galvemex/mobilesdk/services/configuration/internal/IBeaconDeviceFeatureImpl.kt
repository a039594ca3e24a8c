/*
 * Offers one request that asks the devices to disable iBeacon until their next reboot, and logs a
 * warning when constructed. The configuration service checks the request first. The request is
 * then refused while the monitoring delegate reports one already pending. Otherwise the caller's
 * callback is registered with the delegate before configuring sends the command, so the outcome
 * reaches the caller through the delegate.
 */
package com.galvemex.mobilesdk.services.configuration.internal

import com.galvemex.mobilesdk.common.InvalidRequestReason
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.SMException
import com.galvemex.mobilesdk.common.internal.getTAG
import com.galvemex.mobilesdk.common.internal.logging.PrivacyLoggerImpl
import com.galvemex.mobilesdk.common.internal.logging.Public
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.internal.BaseDeviceFeatureImpl
import com.galvemex.mobilesdk.services.configuration.IBeaconDeviceFeature
import com.galvemex.mobilesdk.services.monitoring.internal.MonitoringDelegateImpl
import com.galvemex.monitoring.MOFeature
import java.lang.ref.WeakReference

internal class IBeaconDeviceFeatureImpl(
        private val configuring: Configuring,
        private val serviceImpl: ConfigurationServiceImpl
) : BaseDeviceFeatureImpl(MOFeature.I_BEACON, serviceImpl, serviceImpl.devicesFeaturesState), IBeaconDeviceFeature {

    /**
     * Weak reference from the service; every use goes through get().
     */
    private val delegate: WeakReference<MonitoringDelegateImpl> = serviceImpl.monitoringDelegate

    @Throws(SMException::class)
    override fun disableUntilNextReboot(result: ((AsyncResult<Unit, SMError>) -> Unit)?) = serviceImpl.asyncCondCheckDisposed(getTAG(this), "disableUntilNextReboot()") {
        PrivacyLoggerImpl.debug(getTAG(this), Public("Received request to disable iBeacon until next reboot."))

        // The service-level check runs first and receives result, and the request stops here when
        // the check returns true.
        if (serviceImpl.checkIfServiceCannotPerformRequest("disableIBeaconUntilNextReboot", result, MOFeature.I_BEACON)) return@asyncCondCheckDisposed

        val message = "An existing disableUntilNextReboot is in progress, please try again later"

        // Only one disable request may be pending, and a second one fails with InvalidState. If
        // the delegate is gone, this check passes and the command is sent with no callback
        // registered.
        if (delegate.get()?.isDisablingIBeaconUntilNextReboot() == true) {
            PrivacyLoggerImpl.debug(getTAG(this), Public("could not disable iBeacon until next reboot, reason: $message"))
            result?.invoke(
                    AsyncResult.Failure(
                            SMError.InvalidRequest(
                                    InvalidRequestReason.InvalidState(
                                            message
                                    )
                            )
                    )
            )
        } else {
            delegate.get()?.addDisableIBeaconUntilNextRebootCallback(result)
            configuring.disableIBeaconUntilNextReboot()
        }
    }

    init {
        PrivacyLoggerImpl.warning(getTAG(this), Public("Initialize deprecated IBeaconDeviceFeature."))
    }
}
