/*
 * Computes per-device wearing time for a health data request, either as one value per device or as
 * a breakdown by time unit. Both paths share getUsageTimeLogIncludingCurrent. It loads logs that
 * are not yet cropped, either combined or per device. It then appends each device's last known
 * boot cycle when that cycle overlaps the request and is not logged yet, and crops every log by
 * the intervals where sync was disabled. The total path also rations the items to the request
 * interval, unless the range is unbound, before reducing each log with numeric.
 */
package com.galvemex.health.component.service

import com.galvemex.health.data.DataCoordinator
import com.galvemex.health.device.DeviceManager
import com.galvemex.health.device.getHealthSupportedDeviceSet
import com.galvemex.health.features.SupportedFeaturesHandler
import com.galvemex.health.log.HealthDataRequest
import com.galvemex.health.log.extension.breakdown
import com.galvemex.health.log.extension.numeric
import com.galvemex.health.log.extension.orEmpty
import com.galvemex.health.log.extension.rationItemsValue
import com.galvemex.health.model.DeviceInfo
import com.galvemex.health.model.TimeUnit
import com.galvemex.health.model.breakdown.HealthValueBreakdown
import com.galvemex.health.model.log.HealthLog
import com.galvemex.health.model.log.WearingTime
import com.galvemex.health.model.log.crop
import com.galvemex.health.utils.createSyncDisabledIntervals
import com.galvemex.health.utils.datetime.Interval
import java.time.ZoneId

internal class UsageTimeService(
    deviceManager: DeviceManager,
    dataCoordinator: DataCoordinator,
    featuresHandler: SupportedFeaturesHandler,
) : MetricService<WearingTime>(deviceManager, dataCoordinator, featuresHandler) {

    override suspend fun total(
        request: HealthDataRequest,
        isCombined: Boolean,
    ): Map<DeviceInfo, WearingTime> {
        // Totals go through rationing before numeric. The breakdown below skips rationing and
        // instead hands the interval to breakdown itself.
        return rationalizedUsageTimeLogIncludingCurrent(request, isCombined)
            .mapValues { it.value.numeric(request.type) }
    }

    override suspend fun breakdown(
        request: HealthDataRequest,
        timeUnit: TimeUnit,
        zoneId: ZoneId,
        isCombined: Boolean,
    ): Map<DeviceInfo, HealthValueBreakdown<WearingTime>> {
        val interval = request.interval.interval
        return getUsageTimeLogIncludingCurrent(request, isCombined)
            .mapValues { it.value.breakdown(request.type, timeUnit, interval, zoneId) }
    }

    private suspend fun rationalizedUsageTimeLogIncludingCurrent(
        request: HealthDataRequest,
        isCombined: Boolean,
    ): Map<DeviceInfo, HealthLog<WearingTime>> {
        val healthLogMap = getUsageTimeLogIncludingCurrent(request, isCombined)
        // A bound range rations the items to the requested interval; an unbound range returns the
        // logs as they are.
        return if (!request.isUnboundTimeRange) {
            healthLogMap.mapValues { it.value.rationItemsValue(request.interval.interval) }
        } else {
            healthLogMap
        }
    }

    private suspend fun getUsageTimeLogIncludingCurrent(request: HealthDataRequest, isCombined: Boolean): Map<DeviceInfo, HealthLog<WearingTime>> {
        // A combined request takes one log set from combiner. Otherwise per-device logs are passed
        // through orEmpty with the set of devices that support health features.
        val healthLogMap = if (isCombined) {
            combiner.getCombinedNotCroppedHealthLog<WearingTime>(request)
        } else {
            getNotCroppedHealthLog(request).orEmpty(deviceManager.getHealthSupportedDeviceSet(featuresHandler))
        }
        // The request end serves as the closing instant for these intervals. Cropping happens
        // last, so a boot-cycle item added below is cropped as well.
        val cropIntervals = dataCoordinator.getSyncEnabledStatesWithin(request.interval.interval).createSyncDisabledIntervals(request.end.toInstant())

        val serialNumbers = healthLogMap.map { it.key.serialNumber }
        // Boot cycles are looked up by the serial numbers of the devices in the map; a device with
        // no entry keeps its log unchanged.
        val bootCycles = dataCoordinator.getLastKnownBootCycle(serialNumbers)
        // Adds the last known boot cycle as an item when it falls into the requested interval and is not logged yet
        val healthLogWithCurrent = healthLogMap.mapValues { deviceAndHealthLog ->
            bootCycles[deviceAndHealthLog.key.serialNumber]?.let { bootCycle ->
                if (requireNotNull(bootCycle.reconstructedTime.start).let {
                        // The cycle's span runs from its reconstructed start, which requireNotNull
                        // demands be present, to its reconstructed end.
                        Interval(it, bootCycle.reconstructedTime.end)
                    }.overlaps(request.interval.interval) &&
                    !deviceAndHealthLog.value.containsItemOfBootCycle(bootCycle.id)
                ) {
                    // The containsItemOfBootCycle check above keeps the same boot cycle from being
                    // counted twice.
                    deviceAndHealthLog.value.addItem(bootCycle.toUsageTimeItem(deviceAndHealthLog.key))
                } else {
                    deviceAndHealthLog.value
                }
            } ?: deviceAndHealthLog.value
        }
        return healthLogWithCurrent.mapValues {
            it.value.crop(cropIntervals)
        }
    }
}
