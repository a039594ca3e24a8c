/*
 * Implements the implant impedance measurement feature and its cancel operation for paired
 * devices. Each request runs inside the block given to service.asyncCondCheckDisposed, and the
 * checks are done in a fixed order: service capability, then the arguments, then the state kept by
 * the weakly held MonitoringDelegateImpl. A request that fails any check is answered through
 * result with a Failure and goes no further. A request that passes hands result to the delegate
 * first and only then calls Monitoring, so the delegate already holds the callback when the
 * operation is started.
 */
package com.galvemex.mobilesdk.services.monitoring.internal

import com.galvemex.mobilesdk.common.InvalidArgumentReason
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
import com.galvemex.mobilesdk.services.monitoring.ImplantImpedancesMeasurementDeviceFeature
import com.galvemex.monitoring.MOFeature
import java.lang.ref.WeakReference

/** Implant impedances measurement of paired devices. */
internal class ImplantImpedancesMeasurementDeviceFeatureImpl(
    private val monitoringDelegate: WeakReference<MonitoringDelegateImpl>,
    private val monitoring: Monitoring,
    private val service: MonitoringServiceImpl
) :
    BaseDeviceFeatureImpl(
        feature = MOFeature.IMPLANT_IMPEDANCES_MEASUREMENT,
        service = service,
        devicesFeaturesState = service.devicesFeaturesState
    ),
    ImplantImpedancesMeasurementDeviceFeature {

    init {
        PrivacyLoggerImpl.info(TAG, Public("Initialize ImplantImpedancesMeasurementDeviceFeature."))
    }

    /**
     * Measure the impedances of the device.
     */
    @Throws(SMException::class)
    override fun measure(
        devices: Set<PairedDevice>,
        result: ((AsyncResult<Map<PairedDevice, Array<IntArray>>, SMError>) -> Unit)?
    ) {
        // Every early exit below uses return@asyncCondCheckDisposed, which leaves only this block
        // and not measure itself.
        service.asyncCondCheckDisposed(TAG, "measure()") {
            PrivacyLoggerImpl.info(TAG, Public("Received request to measure implant impedances."))

            // The result callback is handed to the check, so any failure reported for this case
            // comes from the service and not from this method.
            if (service.checkIfServiceCannotPerformRequest("measureImplantImpedances", result, MOFeature.IMPLANT_IMPEDANCES_MEASUREMENT)) {
                return@asyncCondCheckDisposed
            }

            if (devices.isEmpty()) {
                val description = "Cannot measure implant impedances, reason: passed devices collection is empty"
                PrivacyLoggerImpl.verbose(TAG, Public(description))
                result?.invoke(
                    AsyncResult.Failure(
                        SMError.InvalidArgument(
                            InvalidArgumentReason.InvalidArgument(
                                description
                            )
                        )
                    )
                )
                return@asyncCondCheckDisposed
            }

            // If the delegate has been garbage collected, get() yields null and null == true is
            // false, so this check passes and the measurement is not blocked.
            if (monitoringDelegate.get()?.isMeasuringImplantImpedances == true) {
                val description = "Cannot measure implant impedances, reason: a measurement is already in progress"
                PrivacyLoggerImpl.verbose(TAG, Public(description))
                result?.invoke(
                    AsyncResult.Failure(
                        SMError.InvalidRequest(
                            InvalidRequestReason.InvalidState(
                                description
                            )
                        )
                    )
                )
                return@asyncCondCheckDisposed
            }

            // One unmonitored device rejects the whole request. For example, with {A, B} where
            // only A is in devicesToUse, the caller gets a single Failure and A is not measured
            // either.
            devices.forEach { device ->
                if (!service.devicesToUse.contains(device)) {
                    // Only the Bluetooth name is wrapped in Private, so it is kept apart from the
                    // public part of the log message.
                    PrivacyLoggerImpl.verbose(TAG, Public("Cannot measure implant impedances, reason: passed device is not currently being monitored:"), Private(device.bluetoothName))
                    result?.invoke(AsyncResult.Failure(
                        SMError.InvalidRequest(
                            InvalidRequestReason.InvalidState(
                                "Cannot measure implant impedances, reason: passed device is not currently being monitored"
                            )
                        )
                    ))
                    return@asyncCondCheckDisposed
                }
            }

            // Registration comes before the Monitoring call so the delegate holds the callback by
            // the time the measurement starts. With a cleared delegate the callback is not
            // registered, but the measurement is still sent.
            monitoringDelegate.get()?.addMeasureImplantImpedancesCallback(result)
            // Monitoring receives serial numbers, not PairedDevice objects.
            monitoring.measureImplantImpedances(devices.serialNumbers())
        }
    }

    /// Cancel the current implant operation.
    @Throws(SMException::class)
    override fun cancel(result: ((AsyncResult<Unit, SMError>) -> Unit)?) {
        service.asyncCondCheckDisposed(TAG, "cancel()") {
            PrivacyLoggerImpl.info(TAG, Public("Received request to cancel implant impedances measurement."))

            // This checks MOFeature.IMPLANT_CANCEL_OPERATION, not the measurement feature that
            // this class was built with.
            if (service.checkIfServiceCannotPerformRequest("cancelImplantOperation", result, MOFeature.IMPLANT_CANCEL_OPERATION)) {
                return@asyncCondCheckDisposed
            }

            // Cancelling twice is rejected while the delegate reports a cancellation in flight; a
            // cleared delegate lets the request through to the next check.
            if (monitoringDelegate.get()?.isCancellingImplantOperation == true) {
                val description = "Cannot cancel implant operation, reason: a cancellation is already in progress"
                PrivacyLoggerImpl.verbose(TAG, Public(description))
                result?.invoke(
                    AsyncResult.Failure(
                        SMError.InvalidRequest(
                            InvalidRequestReason.InvalidState(
                                description
                            )
                        )
                    )
                )
                return@asyncCondCheckDisposed
            }

            // The delegate is read again at each get(), so a delegate collected between the check
            // and the registration means no callback is stored even though cancelImplantOperation
            // is still sent.
            if (monitoringDelegate.get()?.isMeasuringImplantImpedances == true) {
                monitoringDelegate.get()?.addCancelImplantOperationCallback(result)
                monitoring.cancelImplantOperation()
            } else {
                // This also covers a cleared delegate, because null == true is false.
                val description = "Cannot cancel implant impedances measurement, reason: a measurement is not in progress"
                PrivacyLoggerImpl.verbose(TAG, Public(description))
                result?.invoke(
                    AsyncResult.Failure(
                        SMError.InvalidRequest(
                            InvalidRequestReason.InvalidState(
                                description
                            )
                        )
                    )
                )
            }
        }
    }
}
