/*
 * Builds each storage key from a fixed prefix and the device serial number, adding the device
 * object id name for the values kept per log.
 */
package com.galvemex.nativemonitoring.services.analytics.internal

import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.nativemonitoring.common.internal.extensions.serialNumber
import com.galvemex.nativemonitoring.device.MonitoringDevice

/**
 * The storage keys of the log readout state, one set per device serial number.
 */
internal object StorageKeyProvider {
    /**
     * All keys share this prefix, so changing it makes every earlier stored value unreachable
     * under the new keys.
     */
    private const val PREFIX = "nativemonitoring.analytics"

    fun createFittingDateKey(device: MonitoringDevice) = "$PREFIX.${device.serialNumber}.fittingDate"

    /**
     * Example: serial 123 and an object named X give
     * nativemonitoring.analytics.123.X.readStartSequenceNumber.
     */
    fun createSequenceNumberKey(device: MonitoringDevice, deviceObjectId: DeviceObjectId) =
        "$PREFIX.${device.serialNumber}.${deviceObjectId.name}.readStartSequenceNumber"

    fun createNewestItemUUIDKey(device: MonitoringDevice, deviceObjectId: DeviceObjectId) =
        "$PREFIX.${device.serialNumber}.${deviceObjectId.name}.newestItemUUID"

    /**
     * Per device only, with no object id part, like the fitting date and battery id keys.
     */
    fun createContextIdKey(device: MonitoringDevice) = "$PREFIX.${device.serialNumber}.contextId"

    fun createBatteryIdKey(device: MonitoringDevice) = "$PREFIX.${device.serialNumber}.batteryId"
}
