/*
 * `HealthServiceImpl` links the connection service to the health component. `start` starts the
 * connection service, sets `STARTING` and subscribes to connection events. Each event updates the
 * per-device states and informs `HealthDeviceConnectionManager`. The service moves to `RUNNING`
 * when a connection comes up while it is `STARTING`. It moves to `STOPPED` on disconnection while
 * it is `STOPPING`, and then the stored stop callback is run. All providers share the one
 * `healthCompApi`, and `dispose` tears them down before the component.
 */
package com.galvemex.mobilesdk.services.health.internal

import com.galvemex.mobilesdk.common.InvalidRequestReason
import com.galvemex.mobilesdk.common.Observable
import com.galvemex.mobilesdk.common.ObserverToken
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.internal.TAG
import com.galvemex.mobilesdk.common.internal.asyncCond
import com.galvemex.mobilesdk.common.internal.syncCond
import com.galvemex.mobilesdk.common.internal.logging.PrivacyLoggerImpl
import com.galvemex.mobilesdk.common.internal.logging.Public
import com.galvemex.mobilesdk.requiredinterface.RequiredInterface
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.DeviceState
import com.galvemex.mobilesdk.services.common.PairedDevice
import com.galvemex.mobilesdk.services.common.ServiceState
import com.galvemex.mobilesdk.services.common.internal.BaseDeviceServiceImpl
import com.galvemex.mobilesdk.services.common.internal.connection.DeviceConnectionState
import com.galvemex.mobilesdk.services.common.internal.connection.InternalConnectionService
import com.galvemex.mobilesdk.services.common.internal.connection.ServiceConnectionState
import com.galvemex.mobilesdk.services.health.HealthAnalyticsProvider
import com.galvemex.mobilesdk.services.health.HealthService
import com.galvemex.health.utils.observable.ObserverToken as CompObserverToken

/** The SDK id of a live-value stream and the health component's id for it. */
internal data class LiveValueMetaData(val compUuid: java.util.UUID, val metric: com.galvemex.mobilesdk.services.health.HealthLiveValuesMetric)

/**
 * The health service of the paired devices: it connects them through the connection service, tells
 * the health component which of them are connected, and serves the component through the providers.
 */
internal class HealthServiceImpl(
    devicesToUse: Set<PairedDevice>,
    requiredInterface: RequiredInterface,
    connectionService: InternalConnectionService,
    private val healthDeviceConnectionManager: HealthDeviceConnectionManager,
    private val healthCompApi: HealthCompApi,
) : BaseDeviceServiceImpl(devicesToUse, requiredInterface.handler, connectionService), HealthService {

    /**
     * The value starts false and is updated by the registration below. It is true when any device
     * supports at least one sync metric. For example, `{L: {}, R: {STEP_COUNT}}` gives true, while
     * an empty map or only empty sets give false.
     */
    override val healthSupportedState: Observable<Boolean> = Observable(false, handler)

    /**
     * The token is kept so that `dispose` can unregister this listener.
     */
    private val healthSupportedToken: CompObserverToken = healthCompApi.devicesSupportedSyncMetrics.register({ metrics ->
        healthSupportedState.value = metrics.values.any { it.isNotEmpty() }
    })

    /**
     * Every provider gets this service and `healthCompApi`; only the sync provider also gets the
     * device set. `dispose` disposes only the live-values and sync providers.
     */
    private val sync = HealthSyncProviderImpl(this, healthCompApi, devicesToUse)
    private val records = HealthRecordsProviderImpl(this, healthCompApi)
    private val statistics = HealthStatisticsProviderImpl(this, healthCompApi)
    private val liveValues = HealthLiveValuesProviderImpl(this, healthCompApi)
    private val userProfile = HealthUserProfileProviderImpl(this, healthCompApi)

    private val analytics = object : HealthAnalyticsProvider {
        // The component's `HealthError` is converted with `toSMError`. A null error stays null, so
        // success reaches the `error` callback as null.
        override fun logDataToAnalyticsLogger(payloadSize: Int, requestSize: Int, error: (SMError?) -> Unit) =
            asyncCondCheckDisposed(TAG, "logDataToAnalyticsLogger()") {
                healthCompApi.logDataToAnalyticsLogger(payloadSize, requestSize) { err -> error(err?.toSMError()) }
            }
    }

    override fun getSync() = sync
    override fun getRecords() = records
    override fun getStatistics() = statistics
    override fun getLiveValues() = liveValues
    override fun getAnalytics() = analytics
    override fun getUserProfile() = userProfile

    override fun deleteAllData(result: (AsyncResult<Unit, SMError>) -> Unit) =
        asyncCondCheckDisposed(TAG, "deleteAllData()") {
            // A null error becomes `Success(Unit)`, and any other error becomes a `Failure`
            // holding the converted `SMError`.
            healthCompApi.deleteAllData { err ->
                result(err?.let { AsyncResult.Failure(it.toSMError()) } ?: AsyncResult.Success(Unit))
            }
        }

    override fun start(result: ((AsyncResult<Unit, SMError>) -> Unit)?, error: ((SMError) -> Unit)?) {
        PrivacyLoggerImpl.info(TAG, Public("Received request to start HealthService"))
        // The error callback is stored before the checks run, so it is set even if the start is
        // rejected.
        errorCallback = error
        checkAndStartService(result) {
            startConnectionService(result) {
                // `STARTING` must be set before events are observed, because the event handler
                // moves to `RUNNING` only from `STARTING`.
                serviceState.setValue(ServiceState.STARTING)
                observeConnectionServiceEvents { handleConnectionServiceStateChange(it) }
            }
        }
    }

    override fun stop(result: ((AsyncResult<Unit, SMError>) -> Unit)?) {
        PrivacyLoggerImpl.info(TAG, Public("Received request to stop HealthService"))
        asyncCondCheckDisposed(TAG, "stop()") {
            // Only a `STARTING` or `RUNNING` service can be stopped. A second stop while
            // `STOPPING` fails here, which leaves at most one stop callback pending.
            if (serviceState.value != ServiceState.STARTING && serviceState.value != ServiceState.RUNNING) {
                val message = "Cannot stop HealthService, reason: service already stopping/stopped"
                result?.invoke(AsyncResult.Failure(SMError.InvalidRequest(InvalidRequestReason.InvalidState(message))))
                return@asyncCondCheckDisposed
            }
            // The connection service is already disconnected. In that case the stop finishes at
            // once instead of waiting for a `Disconnected` event.
            if (connectionService.state.value.isDisconnected) {
                connectionService.stop()
                serviceState.setValue(ServiceState.STOPPED)
                result?.invoke(AsyncResult.Success(Unit))
                return@asyncCondCheckDisposed
            }
            // The callback is stored before the state changes and the connection service is
            // stopped. That way the `Disconnected` branch of the event handler finds it.
            stopResultCallback = result
            serviceState.setValue(ServiceState.STOPPING)
            connectionService.stop()
        }
    }

    /** Device states follow the connections; the health devices are told of each connect and disconnect. */
    private fun handleConnectionServiceStateChange(state: ServiceConnectionState) = handler.asyncCond {
        // An event queued before `dispose` is dropped if it runs after disposal.
        if (checkAndLogIfDisposed(TAG, "handleConnectionServiceStateChange()")) return@asyncCond
        // Only `Connected` and `Disconnected` reach the manager; a repeated event notifies it
        // again.
        state.connectionsStates.forEach { (device, connection) ->
            when (connection) {
                DeviceConnectionState.Connected -> healthDeviceConnectionManager.onConnected(device.serialNumber)
                is DeviceConnectionState.Disconnected -> healthDeviceConnectionManager.onDisconnected(device.serialNumber)
                else -> Unit
            }
        }
        // New states are merged over the old map. `filterKeys` drops devices not already tracked.
        // For example, `{A: STOPPED}` with event `{A: Connected, B: Connecting}` becomes `{A:
        // RUNNING}`.
        deviceStates.setValue(deviceStates.value + state.connectionsStates.mapValues { (_, connection) ->
            when (connection) {
                DeviceConnectionState.Connected -> DeviceState.RUNNING
                DeviceConnectionState.Connecting -> DeviceState.STARTING
                DeviceConnectionState.Disconnecting -> DeviceState.STOPPING
                is DeviceConnectionState.Disconnected -> DeviceState.STOPPED
            }
        }.filterKeys { it in deviceStates.value })
        // `RUNNING` is reached only from `STARTING`, and `STOPPED` only from `STOPPING`. Events in
        // any other state leave the service state unchanged.
        when (state) {
            is ServiceConnectionState.Connecting, is ServiceConnectionState.Disconnecting -> Unit
            is ServiceConnectionState.Connected, is ServiceConnectionState.PartiallyConnected ->
                if (serviceState.value == ServiceState.STARTING) serviceState.setValue(ServiceState.RUNNING)
            is ServiceConnectionState.Disconnected -> if (serviceState.value == ServiceState.STOPPING) {
                // The subscription is dropped before `STOPPED` is published. The callback is then
                // cleared so that it runs once.
                unregisterConnectionServiceEvents()
                serviceState.setValue(ServiceState.STOPPED)
                stopResultCallback?.invoke(AsyncResult.Success(Unit))
                stopResultCallback = null
            }
        }
    }

    /**
     * Teardown runs synchronously on the handler. The listener and providers go first, then the
     * component, then the base class.
     */
    override fun dispose() {
        handler.syncCond {
            if (disposed) return@syncCond
            healthSupportedToken.unregister()
            liveValues.dispose()
            sync.dispose()
            healthCompApi.dispose()
            super.dispose()
        }
    }
}
