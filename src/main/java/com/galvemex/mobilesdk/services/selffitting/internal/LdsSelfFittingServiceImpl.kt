/*
 * Runs a self-fitting service over a set of paired devices, driving its lifecycle from the shared
 * connection service's state. start registers for connection updates and moves to STARTING. Each
 * ServiceConnectionState is copied into per-device states and pushed to a connection-state
 * provider shared by the underlying self-fitting and program services, then mapped onto the
 * service state: Connecting drops RUNNING to STARTING, Connected or PartiallyConnected lifts
 * STARTING to RUNNING, and Disconnected finishes a pending stop. Entering RUNNING starts the
 * program and self-fitting services, and entering STOPPED stops them first. Work is posted to the
 * required interface's handler through asyncCond, and the four features are built lazily over the
 * self-fitting service.
 */
package com.galvemex.mobilesdk.services.selffitting.internal

import com.galvemex.logandevicesupport.services.ProgramService
import com.galvemex.logandevicesupport.utilities.ObserverToken
import com.galvemex.mobilesdk.common.InvalidRequestReason
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.internal.TAG
import com.galvemex.mobilesdk.common.internal.asyncCond
import com.galvemex.mobilesdk.common.internal.lds.LDSServiceId
import com.galvemex.mobilesdk.common.internal.lds.LdsDeviceConnectionStateProvider
import com.galvemex.mobilesdk.common.internal.lds.LdsManager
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
import com.galvemex.mobilesdk.services.common.internal.extensions.ifInitialized
import com.galvemex.mobilesdk.services.selffitting.SelfFittingService
import com.galvemex.mobilesdk.services.selffitting.aassignallevel.internal.LdsAasSignalLevelFeatureImpl
import com.galvemex.mobilesdk.services.selffitting.acousticmute.internal.LdsAcousticMuteFeatureImpl
import com.galvemex.mobilesdk.services.selffitting.otcdeviceconfigfeature.internal.LdsOtcDeviceConfigFeatureImpl
import com.galvemex.mobilesdk.services.selffitting.xdomcharacteristic.internal.LdsXDomCharacteristicFeatureImpl
import kotlinx.coroutines.CoroutineDispatcher

/**
 * The service states it moves through are STARTING, RUNNING, STOPPING and STOPPED, and
 * serviceState, deviceStates and connectionService are used here as they come from the base class.
 */
internal class LdsSelfFittingServiceImpl(
    devicesToUse: Set<PairedDevice>,
    requiredInterface: RequiredInterface,
    dispatcher: CoroutineDispatcher,
    connectionService: InternalConnectionService
) : SelfFittingService, BaseDeviceServiceImpl(devicesToUse, requiredInterface.handler, connectionService) {
    /**
     * Both LDS services below are built on this one provider, so each state fed to it in
     * handleConnectionServiceStateChange reaches both of them.
     */
    private val deviceConnectionStateProvider =
        LdsManager.getConnectionStateProvider(devicesToUse, LDSServiceId.SELF_FITTING)

    private var selfFittingService =
        LdsManager.sharedLdsFactory.getSelfFittingService(deviceConnectionStateProvider)

    private var programService =
        LdsManager.sharedLdsFactory.getProgramService(deviceConnectionStateProvider)

    /**
     * Every device starts as STOPPED, and this map is written back to deviceStates once a stop
     * completes, so devices don't keep their last live state.
     */
    private val defaultDeviceStates = devicesToUse.associateWith { DeviceState.STOPPED }.toMutableMap()

    /**
     * Every token held here is unregistered and the list emptied whenever the LDS services are
     * stopped.
     */
    private val observerTokens = mutableListOf<ObserverToken>()

    /**
     * Built on first access only, wrapping the self-fitting service's own feature; dispose checks
     * ifInitialized, so a feature that was never read is not created just to be disposed.
     */
    override val aasSignalLevelFeature: LdsAasSignalLevelFeatureImpl by lazy {
        LdsAasSignalLevelFeatureImpl(
            selfFittingService.aasSignalLevelFeature,
            devicesToUse,
            dispatcher,
            requiredInterface.handler
        )
    }

    override val acousticMuteFeature: LdsAcousticMuteFeatureImpl by lazy {
        LdsAcousticMuteFeatureImpl(
            selfFittingService.acousticMuteFeature,
            devicesToUse,
            dispatcher,
            requiredInterface.handler
        )
    }

    /**
     * Unlike the two features above, this one and the next are not given the device set.
     */
    override val otcDeviceConfigFeature: LdsOtcDeviceConfigFeatureImpl by lazy {
        LdsOtcDeviceConfigFeatureImpl(
            selfFittingService.otcDeviceConfigFeature,
            dispatcher,
            requiredInterface.handler
        )
    }

    override val xDomCharacteristicFeature: LdsXDomCharacteristicFeatureImpl by lazy {
        LdsXDomCharacteristicFeatureImpl(
            selfFittingService.xDomCharacteristicFeature,
            dispatcher,
            requiredInterface.handler
        )
    }

    /**
     * The error callback is stored before any check runs, and the registration of connection
     * events and the move to STARTING are nested as the innermost step after checkAndStartService
     * and startConnectionService.
     */
    override fun start(result: ((AsyncResult<Unit, SMError>) -> Unit)?, error: ((SMError) -> Unit)?) {
        PrivacyLoggerImpl.info(TAG, Public("Received request to start LdsSelfFittingServiceImpl"))

        errorCallback = error
        checkAndStartService(result) {
            startConnectionService(result) {
                registerConnectionServiceEvents()
                setServiceState(ServiceState.STARTING)
            }
        }
    }

    override fun stop(result: ((AsyncResult<Unit, SMError>) -> Unit)?) {
        PrivacyLoggerImpl.info(TAG, Public("Received request to stop LdsSelfFittingServiceImpl"))

        // This throws on the caller's thread. The same check is repeated inside the posted block
        // because the service may be disposed before that block runs, and in that case the caller
        // gets a Failure instead of an exception.
        throwIfDisposed(
            TAG,
            "Cannot stop the LdsSelfFittingServiceImpl, reason: service is disposed"
        )
        handler.asyncCond {
            if (checkAndLogIfDisposed(
                    TAG,
                    "Cannot stop the LdsSelfFittingServiceImpl, reason: service is disposed"
                )
            ) {
                result?.invoke(
                    AsyncResult.Failure(
                        SMError.InvalidRequest(
                            InvalidRequestReason.InvalidState(
                                "Cannot stop the LdsSelfFittingServiceImpl, reason: service is disposed"
                            )
                        )
                    )
                )
                return@asyncCond
            }

            // Only STARTING or RUNNING may be stopped, so a second stop while STOPPING, or a stop
            // when already STOPPED, fails with InvalidState.
            if (!getCanServiceBeStopped(serviceState.value)) {
                PrivacyLoggerImpl.error(
                    TAG,
                    Public("Cannot stop LdsSelfFittingServiceImpl, reason: service already stopping/stopped")
                )
                result?.invoke(
                    AsyncResult.Failure(
                        SMError.InvalidRequest(
                            InvalidRequestReason.InvalidState(
                                "Cannot stop LdsSelfFittingServiceImpl, reason: service already stopping/stopped"
                            )
                        )
                    )
                )
                return@asyncCond
            }

            // When the connection service is already disconnected, the stop is not left waiting
            // for a Disconnected update: state goes straight to STOPPED, and the result is sent
            // once the LDS services have stopped.
            if (connectionService.state.value.isDisconnected) {
                PrivacyLoggerImpl.verbose(
                    TAG,
                    Public("ConnectionService is disconnected. Stop it anyway to release connections.")
                )
                connectionService.stop()
                setServiceState(ServiceState.STOPPED) {
                    result?.invoke(AsyncResult.Success(Unit))
                }
                return@asyncCond
            }

            PrivacyLoggerImpl.info(TAG, Public("Stopping LdsSelfFittingServiceImpl"))

            // Held until handleServiceConnectionStateDisconnected reaches STOPPED, which invokes
            // it and clears it.
            stopResultCallback = result

            // STOPPING is set before the connection service is stopped, so that the resulting
            // Disconnected update is seen as the end of this stop.
            setServiceState(ServiceState.STOPPING)
            connectionService.stop()
        }
    }

    private fun registerConnectionServiceEvents() {
        observeConnectionServiceEvents { _state ->
            handleConnectionServiceStateChange(_state)
        }
    }

    private fun handleConnectionServiceStateChange(state: ServiceConnectionState) {
        // Skips posting work at all once disposed; the check inside the posted block covers
        // disposal that happens after posting.
        if (disposed) {
            PrivacyLoggerImpl.info(
                TAG,
                Public("Service is disposed, ignoring ServiceConnectionState change")
            )
            return
        }

        handler.asyncCond {
            if (checkAndLogIfDisposed(
                    TAG,
                    "Service is disposed, ignoring ServiceConnectionState change"
                )
            ) return@asyncCond

            // Device states and the provider are updated before the lifecycle step, so LDS
            // services started on the way to RUNNING already see the new connection state.
            updateDeviceStatesAndNotify(state.connectionsStates)
            deviceConnectionStateProvider.newConnectionState(state)

            // PartiallyConnected counts as connected, so one reachable device is enough to reach
            // RUNNING; any other state changes only the device states.
            when (state) {
                is ServiceConnectionState.Connecting -> handleServiceConnectionStateConnecting()
                is ServiceConnectionState.Connected, is ServiceConnectionState.PartiallyConnected -> handleServiceConnectionStateConnected()
                is ServiceConnectionState.Disconnected -> handleServiceConnectionStateDisconnected()
                else -> Unit
            }
        }
    }

    private fun handleServiceConnectionStateConnected() {
        // Only STARTING moves on, so repeated Connected updates while RUNNING do nothing.
        if (serviceState.value == ServiceState.STARTING) {
            setServiceState(ServiceState.RUNNING)
        }
    }

    private fun handleServiceConnectionStateConnecting() {
        // A RUNNING service that starts reconnecting returns to STARTING, and the next Connected
        // update runs startLdsServices again before RUNNING is set.
        if (serviceState.value == ServiceState.RUNNING) {
            setServiceState(ServiceState.STARTING)
        }
    }

    private fun handleServiceConnectionStateDisconnected() {
        // A Disconnected update outside STOPPING, for example while RUNNING, leaves the service
        // state unchanged.
        if (serviceState.value == ServiceState.STOPPING) {
            PrivacyLoggerImpl.verbose(
                TAG,
                Public("Connection service disconnected, setting service state to STOPPED and cleaning up")
            )
            // We can unregister the connection service events here synchronously as we
            // are on the correct Handler
            unregisterConnectionServiceEvents()
            setServiceState(ServiceState.STOPPED) {
                stopResultCallback?.invoke(AsyncResult.Success(Unit))
                stopResultCallback = null
                deviceStates.setValue(defaultDeviceStates)
            }
        }
    }

    private fun setServiceState(state: ServiceState, completion: (() -> Unit)? = null) {
        // Setting the current state again is a no-op and the completion is not called; for
        // example, setServiceState(STOPPED) while already STOPPED never runs its block.
        if (state != serviceState.value) {
            when (state) {
                ServiceState.STOPPED -> {
                    // STOPPED is published only after both LDS services have been stopped and
                    // their observer tokens released.
                    stopLdsServices {
                        serviceState.setValue(state)
                        PrivacyLoggerImpl.verbose(
                            TAG,
                            Public("ServiceState updated to ${serviceState.value}")
                        )
                        completion?.invoke()
                    }
                }
                ServiceState.STARTING -> {
                    serviceState.setValue(state)
                    PrivacyLoggerImpl.verbose(
                        TAG,
                        Public("ServiceState updated to ${serviceState.value}")
                    )
                    completion?.invoke()
                }
                ServiceState.RUNNING -> {
                    startLdsServices {
                        handler.asyncCond {
                            // The LDS services start asynchronously, so a stop that arrives
                            // meanwhile leaves the state at STOPPING and this late RUNNING is
                            // dropped.
                            if (serviceState.value != ServiceState.STARTING) return@asyncCond
                            serviceState.setValue(state)
                            PrivacyLoggerImpl.verbose(
                                TAG,
                                Public("ServiceState updated to ${serviceState.value}")
                            )
                            completion?.invoke()
                        }
                    }
                }
                ServiceState.STOPPING -> {
                    serviceState.setValue(state)
                    PrivacyLoggerImpl.verbose(
                        TAG,
                        Public("ServiceState updated to ${serviceState.value}")
                    )
                    completion?.invoke()
                }
            }
        }
    }

    private fun startLdsServices(completion: (() -> Unit)? = null) {
        handler.asyncCond {
            // The self-fitting service is started only inside the program service's start
            // callback, so the program service is always started first.
            programService.start {
                selfFittingService.start()
                completion?.invoke()
            }
        }
    }

    private fun stopLdsServices(completion: (() -> Unit)? = null) {
        handler.asyncCond {
            // Shutdown runs in reverse order: self-fitting first, then the program service. The
            // completion is posted back to the handler from the program service's stop callback.
            selfFittingService.stop()
            programService.stop {
                handler.asyncCond {
                    completion?.invoke()
                }
            }
            observerTokens.forEach { observerToken ->
                observerToken.unregister()
            }
            observerTokens.clear()
        }
    }

    private fun updateDeviceStatesAndNotify(newDeviceStateMap: Map<PairedDevice, DeviceConnectionState>) {
        // Starts from the current map, so devices missing from the update keep their state and
        // devices not in this set are ignored; for example {A: STOPPED, B: RUNNING} with update
        // {A: Connecting} becomes {A: STARTING, B: RUNNING}.
        val deviceStateMap = deviceStates.value.toMutableMap()

        deviceStateMap.forEach { entry ->
            newDeviceStateMap[entry.key]?.let { deviceState ->
                when (deviceState) {
                    DeviceConnectionState.Connected -> deviceStateMap[entry.key] =
                        DeviceState.RUNNING
                    DeviceConnectionState.Connecting -> deviceStateMap[entry.key] =
                        DeviceState.STARTING
                    DeviceConnectionState.Disconnecting -> deviceStateMap[entry.key] =
                        DeviceState.STOPPING
                    is DeviceConnectionState.Disconnected -> deviceStateMap[entry.key] =
                        DeviceState.STOPPED
                }
            }
        }

        deviceStates.setValue(deviceStateMap)
        // Observers are notified explicitly after the new map is set.
        deviceStates.notifyObservers()
    }

    override fun dispose() {
        // Only features that were already created need to be disposed
        this::aasSignalLevelFeature.ifInitialized?.dispose()
        this::acousticMuteFeature.ifInitialized?.dispose()
        this::otcDeviceConfigFeature.ifInitialized?.dispose()
        this::xDomCharacteristicFeature.ifInitialized?.dispose()
        // The features are disposed before the base class dispose runs.
        super.dispose()
    }

    private fun getCanServiceBeStopped(serviceState: ServiceState): Boolean =
        serviceState == ServiceState.STARTING || serviceState == ServiceState.RUNNING
}
