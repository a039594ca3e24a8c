package com.galvemex.nativemonitoring.services.analytics.internal

import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.nativemonitoring.device.MonitoringDevice

import java.time.Instant
import java.util.UUID

/**
 * The persisted state of the log readout of each device: where the next read of each log starts,
 * the newest item logged, the last fitting date, context id and battery id seen.
 */
interface AnalyticsDeviceLogReadoutStateStorage {
    fun getFittingDate(device: MonitoringDevice): Instant?
    fun putFittingDate(device: MonitoringDevice, fittingDate: Instant)
    fun getReadStartSequenceNumber(device: MonitoringDevice, deviceObjectId: DeviceObjectId): Int?
    fun putReadStartSequenceNumber(device: MonitoringDevice, deviceObjectId: DeviceObjectId, startIndex: Int?)
    fun getNewestItemUUID(device: MonitoringDevice, deviceObjectId: DeviceObjectId): UUID?
    fun putNewestItemUUID(device: MonitoringDevice, deviceObjectId: DeviceObjectId, uuid: UUID?)
    fun getContextId(device: MonitoringDevice): UUID?
    fun putContextId(device: MonitoringDevice)
    fun getBatteryId(device: MonitoringDevice): UUID?
    fun putBatteryId(device: MonitoringDevice, uuid: UUID?)
}
