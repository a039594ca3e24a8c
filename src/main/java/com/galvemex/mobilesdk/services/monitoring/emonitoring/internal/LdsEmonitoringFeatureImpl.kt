/*
 * Backs the eMonitoring feature with a LoganDeviceSupport monitoring service. State is seeded from
 * the service's current feature state, then kept current by an observer registered at construction
 * that converts each change per paired device in a coroutine on this scope. read() forwards to the
 * service's full wearing-time JSON capture through the monitoring service's disposed-check
 * wrapper. dispose() drops the observer and cancels the scope.
 */
package com.galvemex.mobilesdk.services.monitoring.emonitoring.internal

import android.os.Handler

import com.galvemex.logandevicesupport.services.LoganMonitoringService
import com.galvemex.logandevicesupport.utilities.ObserverToken
import com.galvemex.mobilesdk.common.Observable
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.internal.TAG
import com.galvemex.mobilesdk.common.internal.lds.extensions.toAsyncResult
import com.galvemex.mobilesdk.common.internal.lds.extensions.toPairedDeviceState
import com.galvemex.mobilesdk.common.internal.logging.PrivacyLoggerImpl
import com.galvemex.mobilesdk.common.internal.logging.Public
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.PairedDevice
import com.galvemex.mobilesdk.services.monitoring.emonitoring.EmonitoringFeature
import com.galvemex.mobilesdk.services.monitoring.internal.MonitoringServiceImpl

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * A EmonitoringFeature implementation which uses LoganDeviceSupport.
 */
internal class LdsEmonitoringFeatureImpl(
    private val loganMonitoringService: LoganMonitoringService,
    val pairedDevices: Set<PairedDevice>,
    private val service: MonitoringServiceImpl,
    dispatcher: CoroutineDispatcher,
    handler: Handler,
) : EmonitoringFeature, CoroutineScope {

    /**
     * Kept so dispose() can unregister the observer; null before registration and after disposal.
     */
    internal var deviceStateObserverToken: ObserverToken? = null

    override val coroutineContext = dispatcher + SupervisorJob()

    override val state =
        Observable(
            value = loganMonitoringService.eMonitoringFeatureState.value
                .toPairedDeviceState(pairedDevices = pairedDevices),
            handler = handler,
        )
    /**
     * Placed after state's initializer so the observer registered here never writes to an
     * uninitialized property.
     */
    init {
        PrivacyLoggerImpl.info(TAG, Public("Initialize EmonitoringFeature"))
        observeState()
    }

    private fun observeState() {
        val capturingState =
            loganMonitoringService.eMonitoringFeatureState
        // The lambda parameter shadows the local of the same name and is the newly published
        // state; the write is launched on the dispatcher rather than done on the callback's
        // thread.
        deviceStateObserverToken = capturingState.register(keepGuarded = true) { capturingState ->
            launch {
                state.value =
                    capturingState.toPairedDeviceState(pairedDevices = pairedDevices)
            }
        }
    }

    /**
     * Reads the "wearing time" statistics on the peripheral.
     */
    override fun read(result: (AsyncResult<String, SMError>) -> Unit) {
        service.asyncCondCheckDisposed(TAG, "read()") {
            // The identity transform passes the String payload through unchanged; only the result
            // wrapper is converted.
            loganMonitoringService.captureWearingTimeFullJson(
            ) { ldsResult ->
                result(ldsResult.toAsyncResult { it })
            }
        }
    }

    fun dispose() {
        PrivacyLoggerImpl.info(TAG, Public("Dispose EmonitoringFeature"))
        // Unregistering before cancel() stops new state callbacks first; cancel() then stops
        // update coroutines not yet run. Clearing the token makes a repeated dispose() skip the
        // unregister.
        deviceStateObserverToken?.unregister()
        deviceStateObserverToken = null
        cancel()
    }
}
