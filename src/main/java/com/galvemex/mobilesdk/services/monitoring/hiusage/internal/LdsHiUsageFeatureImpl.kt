/*
 * Tracks which paired devices can serve hi-usage reads and fetches hi-usage data from the
 * monitoring service. At construction it registers for the service's device states and, on each
 * emission, launches a coroutine that rebuilds the per-device feature state. read() uses that
 * state together with the service state as guards, then calls captureHiUsage and re-keys the
 * returned entries by matching serial numbers to the paired devices. dispose() must be called to
 * unregister the observer and cancel the coroutine scope.
 */
package com.galvemex.mobilesdk.services.monitoring.hiusage.internal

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
import com.galvemex.mobilesdk.services.monitoring.hiusage.HiUsage
import com.galvemex.mobilesdk.services.monitoring.hiusage.HiUsageFeature
import com.galvemex.mobilesdk.services.monitoring.internal.MonitoringServiceImpl
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

internal class LdsHiUsageFeatureImpl(
    private val loganMonitoringService: LoganMonitoringService,
    private val pairedDevices: Set<PairedDevice>,
    private val service: MonitoringServiceImpl,
    dispatcher: CoroutineDispatcher,
    handler: Handler,
) :
    HiUsageFeature,
    CoroutineScope {

    /**
     * This is set by observeState during init and cleared by dispose. dispose relies on it to stop
     * the device-state callbacks.
     */
    private var deviceStateObserverToken: ObserverToken?
    override val coroutineContext: CoroutineContext = dispatcher + SupervisorJob()
    /**
     * State starts empty, so a read before the first device-state emission finds no Available
     * device and fails with "No device is running."
     */
    override val state: Observable<Map<PairedDevice, FeatureState>> = Observable(emptyMap(), handler)

    // region - Lifecycle
    init {
        PrivacyLoggerImpl.info(TAG, Public("Initialize HiUsageFeature"))

        // The property has no initializer, so it must be assigned here before observeState
        // replaces it with the real token.
        deviceStateObserverToken = null
        observeState()
    }

    private fun observeState() {
        // Each emission launches its own coroutine on the given dispatcher. Under the
        // SupervisorJob, one failing launch does not cancel the scope.
        deviceStateObserverToken = service.deviceStates.register({ deviceStates ->
            launch {
                // A fresh map is built on every emission, so devices missing from the latest
                // emission drop out of state. For example, {A: RUNNING, B: any other state}
                // becomes {A: Available, B: NotAvailable(NotConnected)}.
                val statesByDevice = mutableMapOf<PairedDevice, FeatureState>()
                for ((key, value) in deviceStates) {
                    when (value) {
                        DeviceState.RUNNING -> statesByDevice[key] = FeatureState.Available
                        else -> statesByDevice[key] =
                            FeatureState.NotAvailable(FeatureStateNotAvailabilityReason.NotConnected)
                    }
                }
                // The whole map is replaced rather than mutated in place.
                state.value = statesByDevice
            }
        })
    }
    // endregion

    // region - Public API methods
    override fun read(result: (AsyncResult<Map<PairedDevice, HiUsage>, SMError>) -> Unit) {
        service.asyncCondCheckDisposed(TAG, "read()") {
            // Both guards report through failWithInvalidState, so the caller receives an
            // InvalidState error carrying the same message that is logged.
            if (service.serviceState.value != ServiceState.RUNNING) {
                failWithInvalidState(result, "Cannot read, reason: Service not running.")
                return@asyncCondCheckDisposed
            }

            // One Available device is enough for the read to proceed.
            val isDeviceRunning = state.value
                .any { it.value == FeatureState.Available }

            if (!isDeviceRunning) {
                failWithInvalidState(result, "Cannot read, reason: No device is running.")
                return@asyncCondCheckDisposed
            }

            loganMonitoringService.captureHiUsage {
                result(
                    it.toAsyncResult {
                        // A null capture map yields an empty result map instead of a failure.
                        it?.run {
                            // An entry is dropped when no paired device has its serial number or
                            // when its value is null. If several paired devices share a serial
                            // number, the first one found is used.
                            mapNotNull { entry ->
                                val pairedDevice = pairedDevices
                                    .firstOrNull { device -> device.serialNumber == entry.key.serialNumber }
                                    ?: return@mapNotNull null

                                val hiUsage = entry.value
                                    ?.let { HiUsage(it) }
                                    ?: return@mapNotNull null

                                // If two entries resolve to the same paired device, toMap keeps
                                // the later one.
                                pairedDevice to hiUsage
                            }
                                .toMap()
                        }
                            ?: mapOf()
                    },
                )
            }
        }
    }
    // endregion

    // region - Utils
    private fun failWithInvalidState(
        result: (AsyncResult<Map<PairedDevice, HiUsage>, SMError>) -> Unit,
        message: String,
    ) {
        PrivacyLoggerImpl.error(TAG, Public(message))
        result(AsyncResult.Failure(SMError.InvalidRequest(InvalidRequestReason.InvalidState(message))))
    }
    // endregion

    // region - Dispose
    fun dispose() {
        // Unregistering first stops new emissions from launching coroutines. cancel() then cancels
        // the SupervisorJob along with any state update still pending. Because the token is
        // nulled, a second dispose skips the unregister call.
        deviceStateObserverToken?.unregister()
        deviceStateObserverToken = null
        cancel()
    }
    // endregion
}
