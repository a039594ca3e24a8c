package com.galvemex.mobilesdk.services.remotesupport.internal

import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.internal.TAG
import com.galvemex.mobilesdk.common.internal.logging.PrivacyLoggerImpl
import com.galvemex.mobilesdk.common.internal.logging.Public
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.DeviceState
import com.galvemex.mobilesdk.services.common.PairedDevice
import com.galvemex.mobilesdk.services.common.ServiceState
import com.galvemex.mobilesdk.services.common.internal.connection.DeviceConnectionState
import com.galvemex.mobilesdk.services.remotesupport.RemoteSupportFailureReason
import com.galvemex.remotesupport.model.factory.Factory
import kotlinx.coroutines.CoroutineScope

/**
 * Runs on the service's scope: reads whether each paired device allows secure communication,
 * then starts the underlying session in the room of the first rendezvous id with the token.
 * A failed read stops the service and fails the start.
 */
internal suspend fun startRemoteSupportService(
    service: RemoteSupportServiceImpl,
    jwt: String,
    rendezvousIds: List<String>,
    callback: ((AsyncResult<Unit, SMError>) -> Unit)?,
) {
    service.readSecureCommunicationCapabilities().onFailure {
        PrivacyLoggerImpl.error(service.TAG, Public("Reading the secure communication capabilities failed: ${it.message}"))
        service.serviceState.value = ServiceState.STOPPED
        callback?.invoke(AsyncResult.Failure(SMError.RemoteSupportFailure(RemoteSupportFailureReason.InternalError(it.message, it))))
        return
    }
    val remoteSupportService = Factory.remoteSupportService!!
    remoteSupportService.registerObserver(service)
    Factory.connection?.registerObserver(service)
    remoteSupportService.start(jwt, rendezvousIds.first())
    callback?.invoke(AsyncResult.Success(Unit))
}

/** Reads and keeps by serial number whether [device] allows secure communication; a device without a connection to the mobile core is skipped. */
internal suspend fun readSecureCommunicationCapabilitiesResult(device: PairedDevice, service: RemoteSupportServiceImpl): Result<Unit> {
    val mobileCoreDevice = device.mobileCoreDevice ?: return Result.success(Unit)
    return service.readSecureCommunicationSupported(mobileCoreDevice).map {
        service.secureCommunicationAvailable[device.serialNumber] = it
    }
}

/** Forwards the connection states of the device manager as the service's device states. */
@Suppress("UNUSED_PARAMETER")
internal fun RemoteSupportServiceImpl.devicesStateChanged(scope: CoroutineScope, states: Map<PairedDevice, DeviceConnectionState>) {
    states.forEach { (device, state) ->
        deviceStates.value[device] = when (state) {
            is DeviceConnectionState.Connecting -> DeviceState.STARTING
            is DeviceConnectionState.Connected -> DeviceState.RUNNING
            is DeviceConnectionState.Disconnecting -> DeviceState.STOPPING
            is DeviceConnectionState.Disconnected -> DeviceState.STOPPED
        }
    }
    deviceStates.notifyObservers()
}

/** The devices have settled once every one is disconnected. */
internal fun devicesStatesSettled(states: Map<PairedDevice, DeviceConnectionState>) =
    states.values.all { it is DeviceConnectionState.Disconnected }
