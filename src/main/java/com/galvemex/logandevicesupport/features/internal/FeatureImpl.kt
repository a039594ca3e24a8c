/*
 * Gives features over a fixed set of devices shared state: per-device IO and connection maps, a
 * tagged queue over the shared feature dispatch queue, a single-thread lock context and a
 * coroutine scope. The scope lives only while some device is connected: it is created on the first
 * connect and cancelled when the last device disconnects.
 */
package com.galvemex.logandevicesupport.features.internal

import com.galvemex.logandevicesupport.device.DeviceIoState
import com.galvemex.logandevicesupport.device.LDSDevice
import com.galvemex.logandevicesupport.features.interfaces.Feature
import com.galvemex.logandevicesupport.requiredInterface.DeviceConnectionState
import com.galvemex.logandevicesupport.utilities.coroutines.ioDispatchers
import com.galvemex.logandevicesupport.utilities.threading.TaggedDispatchQueue

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.newSingleThreadContext

/**
 * The opt-in is needed for newSingleThreadContext.
 */
@OptIn(ExperimentalCoroutinesApi::class)
internal abstract class FeatureImpl<T>(
    devices: Set<LDSDevice>
) : Feature<T> {
    /**
     * Subclasses post their read operations here.
     */
    internal val taggedDispatchQueue = TaggedDispatchQueue(FeatureProvider.dispatchQueue)

    val lockContext: ExecutorCoroutineDispatcher = newSingleThreadContext("LockContext")

    /**
     * Keys are fixed to the constructor devices, and every device starts READY.
     */
    internal val deviceIoStates = devices
        .associateWith{ DeviceIoState.READY }
        .toMutableMap()

    internal val deviceConnectionState = devices
        .associateWith { DeviceConnectionState.DISCONNECTED }
        .toMutableMap()

    var scope: CoroutineScope? = null

    internal open fun onDeviceConnected(device: LDSDevice) {
        // One scope serves all devices; SupervisorJob keeps a failing child from cancelling the
        // others, and the empty handler swallows uncaught exceptions.
        if (scope == null) {
            scope = CoroutineScope(
                SupervisorJob() +
                        ioDispatchers +
                        CoroutineExceptionHandler { _, _ -> }
            )
        }
        deviceConnectionState[device] = DeviceConnectionState.CONNECTED
    }

    internal open fun onDeviceDisconnected(
        device: LDSDevice
    ) {
        deviceConnectionState[device] = DeviceConnectionState.DISCONNECTED
        // This runs after the device is marked, so with devices {L, R} and R still CONNECTED, the
        // scope stays alive.
        val isAnyConnected = deviceConnectionState.values.any { deviceConnectionState ->
            deviceConnectionState != DeviceConnectionState.DISCONNECTED
        }
        if (isAnyConnected) {
            deviceConnectionState[device] = DeviceConnectionState.DISCONNECTED
            return
        }

        // After this, the next connect builds a fresh scope.
        scope?.cancel()
        scope = null
        deviceConnectionState[device] = DeviceConnectionState.DISCONNECTED
    }
}
