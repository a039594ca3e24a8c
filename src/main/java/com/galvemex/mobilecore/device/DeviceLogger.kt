/*
 * Writes device lifecycle messages (rebooting, reboot disconnect, disposal, descriptor and name
 * changes), each prefixed with a tag derived from the serial number.
 */
package com.galvemex.mobilecore.device

import com.galvemex.mobilecore.device.descriptor.descriptors.SerialNumber
import com.galvemex.mobilecore.device.descriptor.DeviceDescriptor
import com.galvemex.mobilecore.loggers.Logger
import com.galvemex.mobilecore.loggers.d
import com.galvemex.mobilecore.loggers.pii
import com.galvemex.mobilecore.loggers.i
import com.galvemex.mobilecore.loggers.sn
import com.galvemex.mobilecore.loggers.v
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

class DeviceLogger @AssistedInject constructor(
    @Assisted serialNumber: SerialNumber,
    private val logger: Logger,
) {

    /**
     * Built once at construction, so every message from this instance carries the same device
     * prefix.
     */
    private val TAG = "[${serialNumber.sn()}]Device:"

    fun logRebooting() = logger.i { "$TAG Rebooting..." }
    fun logDisconnectReboot() = logger.i { "$TAG Disconnect because of reboot" }
    fun logDisposed() = logger.i { "$TAG Disposed" }
    fun logInvalidateAllSamCaches() = logger.d { "$TAG Invalidated all SAM caches" }
    fun logDeviceDescriptorChange(old: DeviceDescriptor, new: DeviceDescriptor) =
        logger.v { "$TAG Device descriptor changed from ${old.toLogMessage()} to ${new.toLogMessage()}" }
    fun logBluetoothNameChange(newBluetoothName: String, currentBluetoothName: String?) =
        logger.v { "$TAG Bluetooth name changed from ${currentBluetoothName?.pii()} to ${newBluetoothName.pii()}" }
}
