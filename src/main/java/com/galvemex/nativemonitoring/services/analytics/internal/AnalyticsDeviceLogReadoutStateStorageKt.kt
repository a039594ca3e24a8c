/*
 * Gives a non-null read start sequence number: the stored value if present, otherwise
 * defaultValue, which is 0 when the caller omits it.
 */
@file:JvmName("AnalyticsDeviceLogReadoutStateStorageKt")

package com.galvemex.nativemonitoring.services.analytics.internal

import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.nativemonitoring.device.MonitoringDevice

internal fun AnalyticsDeviceLogReadoutStateStorage.getReadStartSequenceNumberOrDefault(
    device: MonitoringDevice,
    deviceObjectId: DeviceObjectId,
    defaultValue: Int = 0
): Int {
    return getReadStartSequenceNumber(device, deviceObjectId) ?: defaultValue
}
