/*
 * Wraps an Android Bluetooth device seen during discovery, together with its descriptor or
 * discovery error, and turns it into a paired device on request. Pairing is gated first by the
 * discovery error, then by the bimodal blocking check. Identity is keyed on serial number when
 * descriptors are known, otherwise on Bluetooth address.
 */
package com.galvemex.mobilecore.discovery

import android.bluetooth.BluetoothDevice
import com.galvemex.mobilecore.BimodalDeviceBlocking
import com.galvemex.mobilecore.bluetooth.pairing.repository.StorableDevice
import com.galvemex.mobilecore.common.Clock
import com.galvemex.mobilecore.device.Device
import com.galvemex.mobilecore.device.UnpairedOperationsFactory
import com.galvemex.mobilecore.device.descriptor.DeviceDescriptor
import com.galvemex.mobilecore.utils.checkBimodalDeviceBlocking

/**
 * lastTimeSeenMillis is mutable and defaults to the clock reading at construction; equals and
 * hashCode ignore it, so refreshing it keeps the entry's identity.
 */
internal data class DiscoveredDeviceImpl(
    private val bluetoothDevice: BluetoothDevice,
    override val bluetoothName: String?,
    override val rssi: Int,
    private val clock: Clock,
    override val deviceDescriptor: DeviceDescriptor?,
    override val isPhoneEarSide: Boolean?,
    override val errorInDiscovery: DiscoveredDeviceError?,
    private val unpairedOperationsFactory: UnpairedOperationsFactory,
    override val bluetoothAddress: String = bluetoothDevice.address,
    override val isButtonPressed: Boolean = false,
    internal var lastTimeSeenMillis: Long = clock.currentTimeMillis(),
    private val bimodalDeviceBlocking: BimodalDeviceBlocking
) : DiscoveredDevice {

    /**
     * Read live from the Bluetooth device on each access, so it reflects bond changes made after
     * discovery.
     */
    override val isBonded: Boolean
        get() = bluetoothDevice.bondState == BluetoothDevice.BOND_BONDED

    override suspend fun pair(): Result<Device> {
        // A recorded discovery error takes priority, even when a descriptor is also present.
        errorInDiscovery?.let {
            return Result.failure(it)
        }
        deviceDescriptor?.let { deviceDescriptor ->
            val bimodalDeviceError = deviceDescriptor.checkBimodalDeviceBlocking(bimodalDeviceBlocking)
            // Any failure from the blocking check is replaced by a
            // DiscoveredDeviceBimodalDeviceBlockingError, and the original cause is dropped.
            if (bimodalDeviceError.exceptionOrNull() != null) {
                return Result.failure(DiscoveredDeviceBimodalDeviceBlockingError())
            }

            val unpairedOperations = unpairedOperationsFactory.create(
                bluetoothDevice,
                deviceDescriptor.serialNumber
            )
            val storableDevice = StorableDevice(
                bluetoothAddress,
                bluetoothName,
                deviceDescriptor
            )

            val pairResult = unpairedOperations.pair(storableDevice)
            // The unpaired operations are disposed once pair returns, whether it succeeded or
            // failed.
            unpairedOperations.dispose()
            return pairResult
        }

        return Result.failure(IllegalStateException("Both descriptor and errorInDiscovery are null"))
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as DiscoveredDeviceImpl

        // Serial numbers decide only when both sides have a descriptor; for example, two entries
        // with serial S at different addresses are equal, while an entry lacking a descriptor
        // falls back to comparing addresses.
        if (deviceDescriptor != null && other.deviceDescriptor != null) {
            return deviceDescriptor?.serialNumber == other.deviceDescriptor?.serialNumber
        }

        return bluetoothAddress == other.bluetoothAddress
    }

    override fun hashCode(): Int {
        return deviceDescriptor?.serialNumber?.hashCode() ?: bluetoothAddress.hashCode()
    }

    override fun toString(): String {
        return "DiscoveredDevice(bluetoothName=$bluetoothName, bluetoothAddress='$bluetoothAddress', rssi=$rssi, " +
                "isButtonPressed=$isButtonPressed, lastTimeSeenMillis=$lastTimeSeenMillis, isBonded=$isBonded)"
    }
}
