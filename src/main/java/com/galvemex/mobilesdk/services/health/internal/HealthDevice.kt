/*
 * HealthDevice adapts a native device to the health Device interface and keeps three StateFlows in
 * step with their sources. The descriptor flow maps the native descriptor flow. The context flow
 * mirrors the observable context id as a DeviceContext. The connection flow starts DISCONNECTED
 * and changes only through the observer callbacks, and only when the callback's serial number
 * matches the native device's serial.
 */
package com.galvemex.mobilesdk.services.health.internal

import com.galvemex.health.component.DeviceConnectionState
import com.galvemex.health.device.model.Device
import com.galvemex.health.device.model.DeviceContext
import com.galvemex.health.device.model.DeviceDescriptor
import com.galvemex.health.device.samaccess.SamAccess
import com.galvemex.mobilesdk.common.Observable
import com.galvemex.mobilesdk.common.ObserverToken
import com.galvemex.mobilesdk.services.mobilecore.extensions.serial
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import com.galvemex.mobilecore.device.Device as NativeDevice

internal class HealthDevice(
    private val nativeDevice: NativeDevice,
    scope: CoroutineScope,
    contextId: Observable<UUID?>,
) : Device,
    DeviceConnectionObserver {
    /**
     * Only updateState writes this flow, so it stays DISCONNECTED until a matching onConnected
     * arrives.
     */
    private val connectionStateStateFlow =
        MutableStateFlow(
            DeviceConnectionState.DISCONNECTED,
        )

    /**
     * Seeded from the context id current at construction; the `!!` means construction throws if
     * the observable holds null at that moment.
     */
    private val contextIdStateFlow =
        MutableStateFlow(
            DeviceContext(
                contextId.value!!,
            ),
        )
    override val connectionState: StateFlow<DeviceConnectionState> = connectionStateStateFlow.asStateFlow()

    /**
     * Eagerly starts collecting in scope at once, and the initial value is converted
     * synchronously, so `value` already holds a converted descriptor before the first emission is
     * collected.
     */
    override val descriptor: StateFlow<DeviceDescriptor> =
        nativeDevice.deviceDescriptor
            .map { it.toHealthDeviceDescriptor() }
            .stateIn(
                scope,
                SharingStarted.Eagerly,
                nativeDevice.deviceDescriptor.value.toHealthDeviceDescriptor(),
            )

    override val context: StateFlow<DeviceContext>
        get() = contextIdStateFlow.asStateFlow()
    override val samAccess: SamAccess = NativeHealthSamAccess(nativeDevice, scope)

    private var contextIdToken: ObserverToken

    init {
        // Every later context id is wrapped in a DeviceContext and pushed into the flow; tryEmit
        // on a MutableStateFlow always succeeds, so no update is dropped.
        contextIdToken =
            contextId.register(
                { contextIdStateFlow.tryEmit(DeviceContext(it!!)) },
            )
    }

    override fun onConnected(serialNumber: String) = updateState(serialNumber, DeviceConnectionState.CONNECTED)

    override fun onDisconnected(serialNumber: String) = updateState(serialNumber, DeviceConnectionState.DISCONNECTED)

    private fun updateState(
        serialNumber: String,
        state: DeviceConnectionState,
    ) {
        // Callbacks carrying another device's serial number are ignored, which leaves this
        // device's state unchanged.
        if (nativeDevice.serial == serialNumber) {
            connectionStateStateFlow.tryEmit(state)
        }
    }
}
