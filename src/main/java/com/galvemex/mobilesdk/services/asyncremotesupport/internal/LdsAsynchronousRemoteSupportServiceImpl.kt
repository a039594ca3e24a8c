/*
 * Keeps a service state driven by the connection service's reports. start moves it to STARTING, a
 * Connected or PartiallyConnected report moves it to RUNNING, and stop moves it to STOPPING until
 * a Disconnected report ends in STOPPED. Entering RUNNING starts the LDS program and fitting model
 * services, and entering STOPPED stops them, before the new state is published. Requests and state
 * changes run through handler.asyncCond, and every connection report also updates the per-device
 * states.
 */
package com.galvemex.mobilesdk.services.asyncremotesupport.internal

import com.galvemex.mobilesdk.common.InvalidRequestReason
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.internal.TAG
import com.galvemex.mobilesdk.common.internal.asyncCond
import com.galvemex.mobilesdk.common.internal.lds.LDSServiceId
import com.galvemex.mobilesdk.common.internal.lds.LdsManager
import com.galvemex.mobilesdk.common.internal.lds.extensions.toAsyncResult
import com.galvemex.mobilesdk.common.internal.lds.extensions.toLdsFittingInfo
import com.galvemex.mobilesdk.common.internal.logging.PrivacyLoggerImpl
import com.galvemex.mobilesdk.common.internal.logging.Public
import com.galvemex.mobilesdk.requiredinterface.RequiredInterface
import com.galvemex.mobilesdk.services.asyncremotesupport.AsynchronousRemoteSupportService
import com.galvemex.mobilesdk.services.asyncremotesupport.FittingInfos
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.DeviceState
import com.galvemex.mobilesdk.services.common.PairedDevice
import com.galvemex.mobilesdk.services.common.ServiceState
import com.galvemex.mobilesdk.services.common.internal.BaseDeviceServiceImpl
import com.galvemex.mobilesdk.services.common.internal.connection.DeviceConnectionState
import com.galvemex.mobilesdk.services.common.internal.connection.InternalConnectionService
import com.galvemex.mobilesdk.services.common.internal.connection.ServiceConnectionState

/**
 * Applies remote fittings through the LDS fitting model service. Like the self-fitting service it
 * runs once the connection service reports the devices connected, starting the LDS program
 * service first and the fitting model service after it.
 */
internal class LdsAsynchronousRemoteSupportServiceImpl(
    devicesToUse: Set<PairedDevice>,
    requiredInterface: RequiredInterface,
    connectionService: InternalConnectionService
) : AsynchronousRemoteSupportService, BaseDeviceServiceImpl(devicesToUse, requiredInterface.handler, connectionService) {

    /**
     * Keyed by this device set and ASYNCHRONOUS_REMOTE_SUPPORT. Both LDS services below are built
     * from it, and handleConnectionServiceStateChange feeds it every connection report.
     */
    private val deviceConnectionStateProvider =
        LdsManager.getConnectionStateProvider(devicesToUse, LDSServiceId.ASYNCHRONOUS_REMOTE_SUPPORT)

    private val fittingModelService =
        LdsManager.sharedLdsFactory.getFittingModelService(deviceConnectionStateProvider)

    private val programService =
        LdsManager.sharedLdsFactory.getProgramService(deviceConnectionStateProvider)

    /**
     * Checks the state on the handler. Unless the service is RUNNING, it fails with InvalidState.
     * Otherwise it sends the converted fittings to the LDS fitting model service and maps that
     * service's reply to an AsyncResult with a Unit success.
     */
    override fun applyFitting(fittingInfos: FittingInfos, result: (AsyncResult<Unit, SMError>) -> Unit) {
        handler.asyncCond {
            if (serviceState.value != ServiceState.RUNNING) {
                result(AsyncResult.Failure(SMError.InvalidRequest(
                    InvalidRequestReason.InvalidState("Cannot apply the fitting, reason: service is not running"))))
                return@asyncCond
            }
            fittingModelService.applyFitting(fittingInfos.toLdsFittingInfo()) { result(it.toAsyncResult { }) }
        }
    }

    /**
     * Stores the error callback before starting. Once checkAndStartService and
     * startConnectionService pass, it subscribes to connection reports and enters STARTING.
     * RUNNING comes only from a later Connected or PartiallyConnected report.
     */
    override fun start(result: ((AsyncResult<Unit, SMError>) -> Unit)?, error: ((SMError) -> Unit)?) {
        PrivacyLoggerImpl.info(TAG, Public("Received request to start LdsAsynchronousRemoteSupportServiceImpl"))
        errorCallback = error
        checkAndStartService(result) {
            startConnectionService(result) {
                observeConnectionServiceEvents { handleConnectionServiceStateChange(it) }
                setServiceState(ServiceState.STARTING)
            }
        }
    }

    override fun stop(result: ((AsyncResult<Unit, SMError>) -> Unit)?) {
        // Throws at once for a disposed service, before anything is posted to the handler.
        throwIfDisposed(TAG, "Cannot stop the LdsAsynchronousRemoteSupportServiceImpl, reason: service is disposed")
        handler.asyncCond {
            // Only STARTING and RUNNING can be stopped. Any other state fails the request with
            // InvalidState.
            if (serviceState.value != ServiceState.STARTING && serviceState.value != ServiceState.RUNNING) {
                result?.invoke(AsyncResult.Failure(SMError.InvalidRequest(InvalidRequestReason.InvalidState(
                    "Cannot stop LdsAsynchronousRemoteSupportServiceImpl, reason: service already stopping/stopped"))))
                return@asyncCond
            }
            // A disconnected connection service reports nothing more, so the stop completes here.
            if (connectionService.state.value.isDisconnected) {
                connectionService.stop()
                setServiceState(ServiceState.STOPPED) { result?.invoke(AsyncResult.Success(Unit)) }
                return@asyncCond
            }
            // Kept so that the Disconnected branch of handleConnectionServiceStateChange can
            // report success once the LDS services have stopped.
            stopResultCallback = result
            // Set before stopping the connection service, because the Disconnected branch finishes
            // the stop only when the state is STOPPING.
            setServiceState(ServiceState.STOPPING)
            connectionService.stop()
        }
    }

    private fun handleConnectionServiceStateChange(state: ServiceConnectionState) {
        handler.asyncCond {
            // A disposed service ignores the report entirely.
            if (checkAndLogIfDisposed(TAG, "Service is disposed, ignoring ServiceConnectionState change")) return@asyncCond
            // Device states and the LDS state provider are updated on every report, whatever the
            // service state.
            updateDeviceStates(state.connectionsStates)
            deviceConnectionStateProvider.newConnectionState(state)
            // Connecting while RUNNING drops back to STARTING, which changes no LDS service.
            // Connected or PartiallyConnected while STARTING enters RUNNING and starts the LDS
            // services. Disconnected leads to STOPPED only while STOPPING. Any other combination
            // leaves the service state as it is.
            when (state) {
                is ServiceConnectionState.Connecting ->
                    if (serviceState.value == ServiceState.RUNNING) setServiceState(ServiceState.STARTING)
                is ServiceConnectionState.Connected, is ServiceConnectionState.PartiallyConnected ->
                    if (serviceState.value == ServiceState.STARTING) setServiceState(ServiceState.RUNNING)
                is ServiceConnectionState.Disconnected ->
                    if (serviceState.value == ServiceState.STOPPING) {
                        // Stops listening before STOPPED is set, so no later report can change the
                        // state again.
                        unregisterConnectionServiceEvents()
                        setServiceState(ServiceState.STOPPED) {
                            stopResultCallback?.invoke(AsyncResult.Success(Unit))
                            stopResultCallback = null
                            // Runs after STOPPED is published and marks every device in the set
                            // STOPPED, regardless of its last connection state.
                            deviceStates.setValue(devicesToUse.associateWith { DeviceState.STOPPED })
                        }
                    }
                else -> Unit
            }
        }
    }

    /** STOPPED waits for the LDS services to stop and RUNNING for them to start. */
    private fun setServiceState(state: ServiceState, completion: (() -> Unit)? = null) {
        // Asking for the current state does nothing, so a repeated Connected report in RUNNING
        // does not restart the LDS services.
        if (state == serviceState.value) return
        // Setting the state, logging and the completion callback are bundled here so they run only
        // after the LDS work for the new state is done.
        val publish = {
            serviceState.setValue(state)
            PrivacyLoggerImpl.verbose(TAG, Public("ServiceState updated to $state"))
            completion?.invoke()
        }
        when (state) {
            // The program service starts first. The fitting model service is started in its
            // callback, and the new state is then published back on the handler.
            ServiceState.RUNNING -> programService.start {
                fittingModelService.start()
                handler.asyncCond { publish() }
            }
            // Stops in the reverse order of starting: the fitting model service first, then the
            // program service, which publishes STOPPED from its callback.
            ServiceState.STOPPED -> {
                fittingModelService.stop()
                programService.stop { handler.asyncCond { publish() } }
            }
            else -> publish()
        }
    }

    /**
     * Only devices already in deviceStates are updated. A device missing from newStates keeps its
     * state: for example, with left and right tracked and only left reported Connecting, left
     * becomes STARTING and right is unchanged.
     */
    private fun updateDeviceStates(newStates: Map<PairedDevice, DeviceConnectionState>) {
        val states = deviceStates.value.toMutableMap()
        states.keys.forEach { device ->
            states[device] = when (newStates[device] ?: return@forEach) {
                DeviceConnectionState.Connected -> DeviceState.RUNNING
                DeviceConnectionState.Connecting -> DeviceState.STARTING
                DeviceConnectionState.Disconnecting -> DeviceState.STOPPING
                is DeviceConnectionState.Disconnected -> DeviceState.STOPPED
            }
        }
        // Observers are notified explicitly right after the new map is set.
        deviceStates.setValue(states)
        deviceStates.notifyObservers()
    }
}
