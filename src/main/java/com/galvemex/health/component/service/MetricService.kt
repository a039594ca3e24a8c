/*
 * Computes one metric's statistics from logs the data coordinator returns. Every statistic first
 * builds a per-device log: combined requests go through the Combiner. Other requests read the log,
 * crop out sync-disabled periods for croppable types, and pass the result through orEmpty with the
 * health-supported device set. Totals then drop ignored boot cycles, ration items to the interval
 * unless the range is unbound, and reduce each log to one numeric value. Averages scale that
 * total; breakdowns split the log by time unit and zone.
 */
package com.galvemex.health.component.service

import com.galvemex.health.common.Result
import com.galvemex.health.component.service.live.HealthLiveDataRequest
import com.galvemex.health.data.DataCoordinator
import com.galvemex.health.device.DeviceManager
import com.galvemex.health.device.getHealthSupportedDeviceSet
import com.galvemex.health.extensions.isCropable
import com.galvemex.health.features.SupportedFeaturesHandler
import com.galvemex.health.log.HealthDataRequest
import com.galvemex.health.log.extension.breakdown
import com.galvemex.health.log.extension.filterBootCycles
import com.galvemex.health.log.extension.numeric
import com.galvemex.health.log.extension.orEmpty
import com.galvemex.health.log.extension.rationItemsValue
import com.galvemex.health.model.DeviceInfo
import com.galvemex.health.model.TimeUnit
import com.galvemex.health.model.breakdown.HealthValueBreakdown
import com.galvemex.health.model.log.HealthLog
import com.galvemex.health.model.log.HealthValue
import com.galvemex.health.model.log.crop
import com.galvemex.health.utils.createSyncDisabledIntervals
import java.time.ZoneId

/**
 * A metric's statistics over its stored log: periods with sync disabled are cropped out, items are
 * rationed to the requested interval; combined requests read the phone-ear devices as one.
 */
internal open class MetricService<T : HealthValue<T>>(
    protected val deviceManager: DeviceManager,
    protected val dataCoordinator: DataCoordinator,
    protected val featuresHandler: SupportedFeaturesHandler,
) : IMetricService<T> {

    /**
     * Shares this service's device manager and coordinator; in this class only the combined branch
     * of statisticsLog uses it.
     */
    protected val combiner = Combiner(deviceManager, dataCoordinator)

    override suspend fun getHealthLog(request: HealthDataRequest): Map<DeviceInfo, HealthLog<T>> =
        dataCoordinator.getHealthLog(request)

    /**
     * A plain total is the boot-cycle variant with an empty ignore list.
     */
    override suspend fun total(request: HealthDataRequest, isCombined: Boolean): Map<DeviceInfo, T> =
        totalIgnoreBootCycles(request, isCombined, emptyList())

    override suspend fun totalIgnoreBootCycles(
        request: HealthDataRequest,
        isCombined: Boolean,
        ignored: List<Long>,
    ): Map<DeviceInfo, T> {
        // Boot cycles are filtered before rationing, so items of ignored cycles never reach the
        // total.
        val logs = statisticsLog(request, isCombined).filterBootCycles(ignored)
        // An unbound time range skips rationing, so items keep their whole value. Bounded requests
        // ration each device's items to the request interval before numeric reduces them.
        return (if (request.isUnboundTimeRange) logs else logs.mapValues { it.value.rationItemsValue(request.interval.interval) })
            .mapValues { it.value.numeric(request.type) }
    }

    /**
     * Example: a total of 700 with divider 7 becomes 700 × (1.0 / 7) = 100. A divider of 0 yields
     * 1.0 / 0 = Infinity as the factor passed to multiply.
     */
    override suspend fun average(request: HealthDataRequest, isCombined: Boolean, divider: Double): Map<DeviceInfo, T> =
        total(request, isCombined).mapValues { it.value.multiply(1.0 / divider) }

    /**
     * Breakdowns use the same cropped or combined log but apply no boot-cycle filter and no
     * rationing; the request interval goes to breakdown instead.
     */
    override suspend fun breakdown(
        request: HealthDataRequest,
        timeUnit: TimeUnit,
        zoneId: ZoneId,
        isCombined: Boolean,
    ): Map<DeviceInfo, HealthValueBreakdown<T>> =
        statisticsLog(request, isCombined)
            .mapValues { it.value.breakdown(request.type, timeUnit, request.interval.interval, zoneId) }

    override suspend fun getLiveValue(devices: List<DeviceInfo>, request: HealthLiveDataRequest): Map<DeviceInfo, Result<*>> =
        dataCoordinator.getLiveValue<T>(devices, request)

    /**
     * Returns the coordinator's log unchanged, without the sync-disabled cropping.
     */
    protected suspend fun getNotCroppedHealthLog(request: HealthDataRequest): Map<DeviceInfo, HealthLog<T>> =
        dataCoordinator.getHealthLog(request)

    /** The log without the periods in which sync was disabled (closed at the request end). */
    protected suspend fun getCroppedHealthLog(request: HealthDataRequest): Map<DeviceInfo, HealthLog<T>> {
        val logs = getNotCroppedHealthLog(request)
        // Types that are not croppable skip the sync-state lookup entirely.
        if (!request.type.isCropable()) return logs
        // The sync-enabled states within the request interval are turned into the intervals during
        // which sync was off.
        val excluded = dataCoordinator.getSyncEnabledStatesWithin(request.interval.interval)
            .createSyncDisabledIntervals(request.end.toInstant())
        // Every device's log has the same excluded intervals removed.
        return logs.mapValues { it.value.crop(excluded) }
    }

    private suspend fun statisticsLog(request: HealthDataRequest, isCombined: Boolean): Map<DeviceInfo, HealthLog<T>> =
        if (isCombined) {
            combiner.getCombinedCroppedHealthLog(request)
        } else {
            // The per-device result is completed against the device set that
            // getHealthSupportedDeviceSet derives from the features handler.
            getCroppedHealthLog(request).orEmpty(deviceManager.getHealthSupportedDeviceSet(featuresHandler))
        }
}
