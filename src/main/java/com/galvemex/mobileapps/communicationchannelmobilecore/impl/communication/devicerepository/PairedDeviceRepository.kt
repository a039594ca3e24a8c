/*
 * Caches at most one paired device per fitting side and returns the core Device for a serialized
 * handle. `getDevice` builds the PairedDevice outside the lock. It then, under the lock, stores it
 * when the side is empty or the stored handle bytes differ, so a newer handle for the same side
 * replaces the older entry.
 */
package com.galvemex.mobileapps.communicationchannelmobilecore.impl.communication.devicerepository

import com.galvemex.mobileapps.communicationchannelmobilecore.BridgeLogLevel
import com.galvemex.mobileapps.communicationchannelmobilecore.impl.communication.pairing.PairedDeviceErrorException
import com.galvemex.mobileapps.communicationchannelmobilecore.impl.logging.Logger
import com.galvemex.mobilecore.MobileCoreLib
import com.galvemex.mobilecore.device.Device
import com.galvemex.mobilecore.device.descriptor.descriptors.FittingSide
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

public class PairedDeviceRepository(
    private val mobileCoreLib: MobileCoreLib
) {
    /**
     * Guards every read and write of `pairedDevices`, which is a plain map with no thread safety
     * of its own.
     */
    private val lock = ReentrantLock()

    private val pairedDevices = mutableMapOf<FittingSide, PairedDevice>()

    public fun getDevice(handle: ByteArray): Result<Device> {
        val device = PairedDevice(
            handle,
            mobileCoreLib
        )

        if (device == null) {
            Logger.general.log(BridgeLogLevel.DEBUG, "Failed to get device")
            // An unknown serial number and a device that is not paired both arrive here as null,
            // so both report the same error.
            return Result.failure(PairedDeviceErrorException(PairedDeviceError.BADSERIALIZEDHANDLE))
        }

        return lock.withLock {
            val existingDevice = pairedDevices[device.side]
            if (existingDevice == null) {
                Logger.general.log(BridgeLogLevel.DEBUG, "Add device to repository")
                pairedDevices[device.side] = device
            } else {
                // Equality compares handle bytes, so the same handle keeps the stored entry, and
                // the Device returned comes from the earlier lookup.
                if (existingDevice != device) {
                    Logger.general.log(BridgeLogLevel.DEBUG, "Replace device in repository")
                    pairedDevices[device.side] = device
                }
            }
            // The `!!` cannot throw, because the entry was present or was just set while the same
            // lock is held.
            Result.success(pairedDevices[device.side]!!.device)
        }
    }
}
