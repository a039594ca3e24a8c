/*
 * Logs device-retrieval problems for a stored device, with each message prefixed by a tag built
 * from its descriptor's serial number wrapped in SNR markers.
 */
package com.galvemex.mobilecore.device.repository

import com.galvemex.mobilecore.bluetooth.pairing.repository.StorableDevice
import com.galvemex.mobilecore.loggers.Logger
import com.galvemex.mobilecore.loggers.d
import com.galvemex.mobilecore.loggers.e
import com.galvemex.mobilecore.loggers.sn

import javax.inject.Inject

class DeviceRepositoryLogger @Inject constructor(
    private val logger: Logger,
){
    /**
     * Rebuilt on each call because the tag depends on the device passed in.
     */
    private fun StorableDevice.tag(): String = "[${this.deviceDescriptor.serialNumber.toString().sn()}]DeviceRepository:"

    fun logBluetoothDisabled(storableDevice: StorableDevice) {
        logger.d{"${storableDevice.tag()} Cannot retrieve device because Bluetooth is disabled"}
    }

    fun logDeviceNotSupportedAnymore(storableDevice: StorableDevice) {
        logger.d { "${storableDevice.tag()} The device is no longer supported by the info database" }
    }

    fun logUnableToRetrieveDevice(storableDevice: StorableDevice, throwable: Throwable) {
        logger.e{"${storableDevice.tag()} ${throwable.message}"}
    }
}
