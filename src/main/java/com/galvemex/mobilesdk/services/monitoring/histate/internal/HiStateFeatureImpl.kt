/*
 * Two HiStateFeature implementations: HiStateFeatureImpl marks every paired device NotSupported
 * and refuses reads, while LdsHiStateFeatureImpl derives each device's availability from the
 * monitoring service's device states and reads captures through LoganMonitoringService. A read
 * needs a running service and at least one available device, and the captures it returns are
 * matched to paired devices by serial number. dispose on the LDS variant unregisters the
 * device-state observer.
 */
package com.galvemex.mobilesdk.services.monitoring.histate.internal

import android.os.Handler
import com.galvemex.logandevicesupport.services.LoganMonitoringService
import com.galvemex.mobilesdk.common.InvalidRequestReason
import com.galvemex.mobilesdk.common.Observable
import com.galvemex.mobilesdk.common.ObserverToken
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.internal.TAG
import com.galvemex.mobilesdk.common.internal.lds.extensions.toAsyncResult
import com.galvemex.mobilesdk.common.internal.logging.PrivacyLoggerImpl
import com.galvemex.mobilesdk.common.internal.logging.Public
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.DeviceState
import com.galvemex.mobilesdk.services.common.FeatureState
import com.galvemex.mobilesdk.services.common.FeatureStateNotAvailabilityReason
import com.galvemex.mobilesdk.services.common.PairedDevice
import com.galvemex.mobilesdk.services.common.ServiceState
import com.galvemex.mobilesdk.services.monitoring.histate.HiState
import com.galvemex.mobilesdk.services.monitoring.histate.HiStateFeature
import com.galvemex.mobilesdk.services.monitoring.internal.MonitoringServiceImpl

/** Devices other than Unitron's capture no hearing instrument state. */
internal class HiStateFeatureImpl(pairedDevices: Set<PairedDevice>, handler: Handler) : HiStateFeature {

    override val state: Observable<Map<PairedDevice, FeatureState>> =
        Observable(pairedDevices.associateWith<PairedDevice, FeatureState> { FeatureState.NotSupported }, handler)

    override fun read(result: (AsyncResult<Map<PairedDevice, HiState>, SMError>) -> Unit) {
        // Fails at once and calls result on the caller's thread with an Unsupported
        // InvalidRequest.
        result(AsyncResult.Failure(SMError.InvalidRequest(InvalidRequestReason.Unsupported())))
    }
}

/** Captures the hearing instrument state of running Unitron devices through the logan monitoring service. */
internal class LdsHiStateFeatureImpl(
    private val loganMonitoringService: LoganMonitoringService,
    private val pairedDevices: Set<PairedDevice>,
    private val service: MonitoringServiceImpl,
    @Suppress("UNUSED_PARAMETER") dispatcher: kotlinx.coroutines.CoroutineDispatcher,
    handler: Handler,
) : HiStateFeature {

    /**
     * Starts empty; the device-state observer below fills it.
     */
    override val state: Observable<Map<PairedDevice, FeatureState>> = Observable(emptyMap(), handler)

    /**
     * Only RUNNING counts as Available and every other device state reads as NotConnected, so {A:
     * RUNNING, B: any other state} gives A Available and B NotAvailable.
     */
    private var deviceStateObserverToken: ObserverToken? = service.deviceStates.register({ deviceStates ->
        state.value = deviceStates.mapValues { (_, deviceState) ->
            if (deviceState == DeviceState.RUNNING) FeatureState.Available
            else FeatureState.NotAvailable(FeatureStateNotAvailabilityReason.NotConnected)
        }
    })

    override fun read(result: (AsyncResult<Map<PairedDevice, HiState>, SMError>) -> Unit) {
        service.asyncCondCheckDisposed(TAG, "read()") {
            // The service check comes first, so when the service is stopped the reason names the
            // service even if no device is running.
            val reason = when {
                service.serviceState.value != ServiceState.RUNNING -> "Service not running."
                state.value.none { it.value == FeatureState.Available } -> "No device is running."
                else -> null
            }
            if (reason != null) {
                PrivacyLoggerImpl.error(TAG, Public("Cannot read, reason: $reason"))
                result(AsyncResult.Failure(SMError.InvalidRequest(InvalidRequestReason.InvalidState("Cannot read, reason: $reason"))))
                return@asyncCondCheckDisposed
            }
            // Each capture is matched to the first paired device with its serial number, and
            // captures with no match are dropped, so the map can hold fewer devices than were
            // captured.
            loganMonitoringService.captureHiState { ldsResult ->
                result(ldsResult.toAsyncResult { captures ->
                    captures.mapNotNull { (ldsDevice, capture) ->
                        pairedDevices.firstOrNull { it.serialNumber == ldsDevice.serialNumber }?.let { it to HiState(capture) }
                    }.toMap()
                })
            }
        }
    }

    fun dispose() {
        // Clearing the token turns a second dispose into a no-op.
        deviceStateObserverToken?.unregister()
        deviceStateObserverToken = null
    }
}
