/*
 * Declares the store of paired devices and the errors that setting up and storing a device report.
 * devices exposes the current set as a state flow. The suspending calls store or remove entries
 * and return their outcome as Result, so failures arrive as values rather than thrown exceptions.
 */
package com.galvemex.mobilecore.device.repository

import com.galvemex.mobilecore.bluetooth.pairing.repository.StorableDevice
import com.galvemex.mobilecore.device.Device
import kotlinx.coroutines.flow.StateFlow

/**
 * The paired devices.
 */
public interface DeviceRepository {
    val devices: StateFlow<Set<Device>>

    suspend fun storeDevice(storableDevice: StorableDevice): Result<Unit>

    suspend fun removeDevice(device: Device): Result<Boolean>

    suspend fun removeAllDevices(): Result<Unit>
}

/**
 * A paired device cannot be set up while Bluetooth is off.
 */
public class DeviceRepositoryBluetoothNotEnabled : Exception("Bluetooth is not enabled")

/**
 * The cause is kept, and its message is copied into this error's own text.
 */
public class DeviceRepositorySavingDeviceError(cause: Throwable) : Exception("The device could not be stored: ${cause.message}", cause)
