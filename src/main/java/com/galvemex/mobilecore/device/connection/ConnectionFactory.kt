/*
 * Declares the Dagger factory that builds a ConnectionImpl from the runtime objects of a single
 * device: its scope, Bluetooth device, state flows, router, dependencies and telemetry.
 */
package com.galvemex.mobilecore.device.connection

import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.mobilecore.bluetooth.GalvemexBluetoothDevice
import com.galvemex.mobilecore.device.ApiAccessManager
import com.galvemex.mobilecore.device.DeviceImpl
import com.galvemex.mobilecore.device.file.FileDependencies
import com.galvemex.mobilecore.device.sam.ObjectInformation
import com.galvemex.mobilecore.device.sam.SamDependencies
import com.galvemex.mobilecore.protocols.ProtocolRouter
import com.galvemex.mobilecore.utils.Telemetry

import dagger.assisted.AssistedFactory

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Dagger generates the implementation and passes each create argument to ConnectionImpl's assisted
 * constructor.
 */
@AssistedFactory
internal interface ConnectionFactory {

    /**
     * connectionState is passed in rather than created, so the caller and the new connection share
     * one flow. supportedObjects is nullable, so the connection must cope with an unknown object
     * map.
     */
    fun create(
        scope: CoroutineScope,
        galvemexBluetoothDevice: GalvemexBluetoothDevice,
        connectionState: MutableStateFlow<Connection.ConnectionState>,
        supportedObjects: StateFlow<Map<DeviceObjectId, ObjectInformation>?>,
        protocolRouter: ProtocolRouter,
        samDependencies: SamDependencies,
        fileDependencies: FileDependencies,
        deviceImpl: DeviceImpl,
        apiAccessManager: ApiAccessManager,
        telemetry: Telemetry,
    ): ConnectionImpl
}
