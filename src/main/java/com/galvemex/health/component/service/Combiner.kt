/*
 * Merges health logs from phone-ear devices into one log keyed by a single chosen device, and can
 * crop out periods when sync was disabled. The cropped method builds on the uncropped one. That
 * method limits the request to phone-ear serial numbers, fetches logs through the data
 * coordinator, then merges all items ordered by reconstructed end time. The device key comes from
 * the device manager's connection state, with the log contents as a fallback.
 */
package com.galvemex.health.component.service

import com.galvemex.health.data.DataCoordinator
import com.galvemex.health.device.DeviceManager
import com.galvemex.health.extensions.isCropable
import com.galvemex.health.log.HealthDataRequest
import com.galvemex.health.model.DeviceInfo
import com.galvemex.health.model.log.HealthLog
import com.galvemex.health.model.log.HealthValue
import com.galvemex.health.model.log.crop
import com.galvemex.health.utils.createSyncDisabledIntervals

internal class Combiner(private val deviceManager: DeviceManager, private val dataCoordinator: DataCoordinator) {

    suspend fun <T : HealthValue<T>> getCombinedCroppedHealthLog(request: HealthDataRequest): Map<DeviceInfo, HealthLog<T>> {
        val healthLogs = getCombinedNotCroppedHealthLog<T>(request)

        // Non-croppable types return the merged log as is and skip the sync-state lookup.
        if (!request.type.isCropable()) {
            return healthLogs
        }

        val interval = request.interval.interval
        val periods = dataCoordinator.getSyncEnabledStatesWithin(interval)
        // Sync-enabled states inside the request interval become disabled intervals, with the
        // request end passed as the bound.
        val syncDisabledIntervals = periods.createSyncDisabledIntervals(request.end.toInstant())

        return healthLogs.mapValues {
            it.value.crop(syncDisabledIntervals)
        }
    }

    suspend fun <T : HealthValue<T>> getCombinedNotCroppedHealthLog(request: HealthDataRequest): Map<DeviceInfo, HealthLog<T>> {
        val phoneEars = dataCoordinator.getPhoneEarDevices()
        val phoneEarSNs = phoneEars.map { it.serialNumber }.toSet()
        val updatedRequest = request.toBuilder().devices(phoneEarSNs).build()
        val healthLogs = dataCoordinator.getHealthLog<T>(updatedRequest)

        // Only phone-ear entries are merged, even if the fetched map holds others.
        return combineHealthLog(healthLogs.filter {
            it.key.isPhoneEar
        })
    }

    fun <T : HealthValue<T>> combineHealthLog(healthLog: Map<DeviceInfo, HealthLog<T>>): Map<DeviceInfo, HealthLog<T>> {
        // If no device can be chosen, the result is empty even when items exist.
        val deviceValue = defineCombinedDeviceValue(healthLog) ?: return emptyMap()

        val combinedItems = healthLog.values
            .flatMap { it.items }
            .sortedBy { it.context.reconstructedTime.end }

        // The result has at most one entry, and items from every device are concatenated without
        // removing duplicates.
        return mapOf(deviceValue to HealthLog(combinedItems))
    }

    // Prefers the connected phone ear, then the phone ear with the latest log item, then any connected device.
    fun defineCombinedDeviceValue(healthLog: Map<DeviceInfo, HealthLog<*>>): DeviceInfo? {
        return deviceManager.connectedPhoneEar ?: getLogLatestPhoneEar(healthLog) ?: deviceManager.connectedDevice
    }

    fun getLogLatestPhoneEar(healthLog: Map<DeviceInfo, HealthLog<*>>): DeviceInfo? {
        // Phone ears with empty logs are dropped, so with ear A ending at 10:00 and ear B at
        // 11:00, B is chosen.
        val lastValues = healthLog.filterKeys { it.isPhoneEar }.mapNotNull {
            it.key to (it.value.items.maxByOrNull { log ->
                log.context.reconstructedTime.end
            } ?: return@mapNotNull null)
        }

        return lastValues.maxByOrNull { it.second.context.reconstructedTime.end }?.first
    }
}
