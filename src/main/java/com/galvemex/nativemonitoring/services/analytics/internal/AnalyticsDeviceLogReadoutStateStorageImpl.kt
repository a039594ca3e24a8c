/*
 * Persists per-device analytics readout state in a key-value storage: the fitting date, and for
 * each device object the read start sequence number and newest item UUID, plus the context ID and
 * battery ID. Each get and put pair builds its key with the same StorageKeyProvider call, so a
 * value written by a put is the one read back by the matching get. Dates and UUIDs are stored as
 * strings and sequence numbers as ints. A null passed to a nullable setter is forwarded to the
 * storage as is.
 */
package com.galvemex.nativemonitoring.services.analytics.internal

import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.nativemonitoring.common.internal.extensions.hdContextId
import com.galvemex.nativemonitoring.device.MonitoringDevice
import com.galvemex.nativemonitoring.requiredinterface.MonitoringKeyValueStorage
import java.time.Instant
import java.util.UUID

internal class AnalyticsDeviceLogReadoutStateStorageImpl(
    private val persistentStorage: MonitoringKeyValueStorage
) : AnalyticsDeviceLogReadoutStateStorage {

    override fun getFittingDate(device: MonitoringDevice): Instant? {
        val key = StorageKeyProvider.createFittingDateKey(device)
        return persistentStorage.getStringOrDefault(key)?.let {
            // A stored string that is not a valid ISO-8601 instant gives null instead of an
            // exception.
            runCatching { Instant.parse(it) }.getOrNull()
        }
    }

    override fun putFittingDate(device: MonitoringDevice, fittingDate: Instant) {
        val key = StorageKeyProvider.createFittingDateKey(device)
        persistentStorage.putString(key, fittingDate.toString())
    }

    override fun getReadStartSequenceNumber(device: MonitoringDevice, deviceObjectId: DeviceObjectId): Int? {
        val key = StorageKeyProvider.createSequenceNumberKey(device, deviceObjectId)
        // Returns whatever getIntOrDefault yields, null included. Callers wanting a non-null value
        // can use getReadStartSequenceNumberOrDefault.
        return persistentStorage.getIntOrDefault(key)
    }

    override fun putReadStartSequenceNumber(device: MonitoringDevice, deviceObjectId: DeviceObjectId, startIndex: Int?) {
        val key = StorageKeyProvider.createSequenceNumberKey(device, deviceObjectId)
        persistentStorage.putInt(key, startIndex)
    }

    override fun getNewestItemUUID(device: MonitoringDevice, deviceObjectId: DeviceObjectId): UUID? {
        val key = StorageKeyProvider.createNewestItemUUIDKey(device, deviceObjectId)
        // Unlike the fitting date, a malformed stored string is not caught here, so
        // UUID.fromString throws IllegalArgumentException.
        return persistentStorage.getStringOrDefault(key)?.let { UUID.fromString(it) }
    }

    override fun putNewestItemUUID(device: MonitoringDevice, deviceObjectId: DeviceObjectId, uuid: UUID?) {
        val key = StorageKeyProvider.createNewestItemUUIDKey(device, deviceObjectId)
        persistentStorage.putString(key, uuid?.toString())
    }

    override fun getContextId(device: MonitoringDevice): UUID? {
        val key = StorageKeyProvider.createContextIdKey(device)
        return persistentStorage.getStringOrDefault(key)?.let { UUID.fromString(it) }
    }

    override fun putContextId(device: MonitoringDevice) {
        val key = StorageKeyProvider.createContextIdKey(device)
        // Stores the device's current hdContextId rather than a caller-supplied value, so
        // getContextId returns the context in place at the last call.
        persistentStorage.putString(key, device.hdContextId.toString())
    }

    override fun getBatteryId(device: MonitoringDevice): UUID? {
        val key = StorageKeyProvider.createBatteryIdKey(device)
        return persistentStorage.getStringOrDefault(key)?.let { UUID.fromString(it) }
    }

    override fun putBatteryId(device: MonitoringDevice, uuid: UUID?) {
        val key = StorageKeyProvider.createBatteryIdKey(device)
        // Passing a null uuid hands null to putString rather than a string.
        persistentStorage.putString(key, uuid?.toString())
    }
}
