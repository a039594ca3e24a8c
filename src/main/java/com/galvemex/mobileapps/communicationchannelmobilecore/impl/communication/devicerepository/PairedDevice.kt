/*
 * Turns a serialized device handle into a device that the core library knows and the pairing
 * service lists as paired, and keeps the handle bytes as its identity. The companion `invoke`
 * deserializes the handle, finds the core device whose descriptor serial number matches, then
 * checks that the pairing service has a record with that serial. It returns null if either lookup
 * fails. Equality and hashing use the handle's byte contents, so instances built from equal bytes
 * compare equal even when the arrays are different objects.
 */
package com.galvemex.mobileapps.communicationchannelmobilecore.impl.communication.devicerepository

import com.galvemex.mobileapps.communicationchannelmobilecore.impl.communication.connection.DeviceHandle
import com.galvemex.mobilecore.MobileCoreLib
import com.galvemex.mobilecore.device.Device
import com.galvemex.mobilecore.device.descriptor.descriptors.FittingSide
import com.galvemex.mobilesdk.GalvemexMobile

internal class PairedDevice private constructor(
    private val serializedHandle: ByteArray,
    val device: Device,
    val side: FittingSide,
) {
    override fun equals(other: Any?): Boolean {
        // Comparing with anything that is not a PairedDevice passes null to `contentEquals`, which
        // yields false because this handle is never null.
        return serializedHandle.contentEquals((other as? PairedDevice)?.serializedHandle)
    }

    override fun hashCode(): Int = serializedHandle.contentHashCode()

    companion object {
        operator fun invoke(serializedHandle: ByteArray, mobileCoreLib: MobileCoreLib): PairedDevice? {
            val handleObj = DeviceHandle.deserialize(serializedHandle)
            val serialNumber = handleObj.serialNumber

            // The first device whose serial matches wins, and any further matches are ignored.
            val device = mobileCoreLib.deviceRepository.devices.value.firstOrNull { device ->
                val descriptor = device.deviceDescriptor
                descriptor.value.serialNumber.value == serialNumber
            }

            // Now that we might have a device, we need to check if it is actually paired.
            // Retrieve all paired devices from the GalvemexMobile SDK.
            device ?: return null

            val allPairedDevices = GalvemexMobile.shared.getPairingService().pairedDevices
            // Only the existence of a pairing record matters here; nothing from it is kept.
            allPairedDevices.value.firstOrNull { pairedDevice ->
                pairedDevice.serialNumber == serialNumber
            } ?: return null

            return PairedDevice(
                serializedHandle,
                device,
                device.deviceDescriptor.value.fittingSide,
            )
        }
    }
}
