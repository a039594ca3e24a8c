/*
 * Reads raw ambient time logs per device from the data coordinator and turns them into plain
 * ambient time logs, totals, averages and time breakdowns of ambient time statistics. Every
 * statistics path first converts each raw item using the duration of its own interval. It then
 * crops out the periods when sync was disabled, using sync states fetched for the request
 * interval. For bounded ranges, totals are rationed to the request interval and then reduced to
 * one value per device by the request type. Combined totals draw only on phone-ear devices, while
 * combined breakdowns start from the combiner's not-cropped log.
 */
package com.galvemex.health.component.service.ambienttime

import com.galvemex.health.MetricType
import com.galvemex.health.component.service.Combiner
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
import com.galvemex.health.model.combined
import com.galvemex.health.model.log.AmbientTime
import com.galvemex.health.model.log.AmbientTimeStatistics
import com.galvemex.health.model.log.HealthLog
import com.galvemex.health.model.log.RawAmbientTime
import com.galvemex.health.model.log.crop
import com.galvemex.health.utils.createSyncDisabledIntervals
import java.time.ZoneId

/**
 * The default combiner is built from the same device manager and data coordinator, so combined and
 * per-device paths read the same data.
 */
internal class AmbientTimeStatisticsServiceImpl(
    private val deviceManager: DeviceManager,
    private val dataCoordinator: DataCoordinator,
    private val featuresHandler: SupportedFeaturesHandler,
    private val combiner: Combiner = Combiner(deviceManager, dataCoordinator)
) : AmbientTimeStatisticsService {

    /**
     * Because fillEmpty is false, only devices that actually returned data appear as keys in the
     * result.
     */
    override suspend fun getAmbientTimeLog(
        request: HealthDataRequest
    ): Map<DeviceInfo, HealthLog<AmbientTime>> =
        getRawAmbientTimeLog(request = request, fillEmpty = false)
            .mapValues { it.value.toAmbientTimeLog() }

    override suspend fun getDeviceSyncedAmbientTimeLog(
        offset: Int,
        count: Int
    ): Map<DeviceInfo, HealthLog<AmbientTime>> =
        dataCoordinator.getDeviceSyncedHealthLog<AmbientTime>(MetricType.AMBIENT_TIME, offset, count)

    override suspend fun total(
        request: HealthDataRequest,
        isCombined: Boolean
    ): Map<DeviceInfo, AmbientTimeStatistics> = if (isCombined) {
        combinedTotal(request)
    } else {
        // With fillEmpty true, every health-supported device gets an entry, empty if it had no
        // data, so such devices still appear in the totals.
        getRawAmbientTimeLog(request = request, fillEmpty = true)
            .mapValues { it.value.toCroppedAmbientTimeStatisticsLog(request) }
            .let { healthLog ->
                if (request.isUnboundTimeRange) healthLog
                else healthLog.mapValues { it.value.rationItemsValue(request.interval.interval) }
            }
            .mapValues { it.value.numeric(request.type) }
    }

    override suspend fun average(
        request: HealthDataRequest,
        divider: Double,
        isCombined: Boolean
    ): Map<DeviceInfo, AmbientTimeStatistics> = total(request, isCombined)
        .mapValues {
            // A divider of 2.0 gives a multiplier of 0.5, halving each statistic; a divider of
            // zero gives an infinite multiplier under Double division rather than an exception.
            val multiplier = 1 / divider
            it.value.multiply(multiplier)
        }

    override suspend fun breakdown(
        request: HealthDataRequest,
        timeUnit: TimeUnit,
        zoneId: ZoneId,
        isCombined: Boolean
    ): Map<DeviceInfo, HealthValueBreakdown<AmbientTimeStatistics>> {
        // The same request interval is used as the breakdown span for every device.
        val duration = request.interval.interval
        return (if (isCombined) {
            // The combiner's log is not cropped, so both branches go through the sync-disabled
            // cropping below in the same way.
            combiner.getCombinedNotCroppedHealthLog<RawAmbientTime>(request)
        } else {
            getRawAmbientTimeLog(request = request, fillEmpty = true)
        }).mapValues { it.value.toCroppedAmbientTimeStatisticsLog(request) }
            .mapValues { healthLog ->
                healthLog.value.breakdown(
                    type = request.type,
                    unit = timeUnit,
                    interval   = duration,
                    zoneId     = zoneId
                )
            }
    }

    /**
     * The request is narrowed to the serial numbers of the phone-ear devices, and the result is
     * filtered again by isPhoneEar. Cropping receives the original request, while rationing and
     * numeric reduction use the narrowed one.
     */
    private suspend fun combinedTotal(
        request: HealthDataRequest
    ): Map<DeviceInfo, AmbientTimeStatistics> = dataCoordinator.getPhoneEarDevices()
        .let { devices ->
            request.toBuilder()
                .devices(devices.map { it.serialNumber }.toSet())
                .build()
        }.let { updatedRequest ->
            getRawAmbientTimeLog(request = updatedRequest, fillEmpty = false)
                .filter { it.key.isPhoneEar }
                .mapValues { it.value.toCroppedAmbientTimeStatisticsLog(request) }
                .let { healthLog ->
                    if (updatedRequest.isUnboundTimeRange) healthLog
                    else healthLog.mapValues { it.value.rationItemsValue(updatedRequest.interval.interval) }
                }
                .let { healthLog ->
                    val totals = healthLog.mapValues { it.value.numeric(updatedRequest.type) }
                    // When the combiner cannot define a combined device value, return@let leaves
                    // only this lambda, so the whole function yields an empty map.
                    val combinedDevice = combiner.defineCombinedDeviceValue(healthLog)
                        ?: return@let mapOf()

                    totals.combined(combinedDevice, updatedRequest.type)
                }
        }

    /**
     * fillEmpty adds empty logs for health-supported devices that are missing from the
     * coordinator's result; without it, those devices are absent.
     */
    private suspend fun getRawAmbientTimeLog(request: HealthDataRequest, fillEmpty: Boolean) = dataCoordinator
        .getHealthLog<RawAmbientTime>(request)
        .let { data ->
            if (!fillEmpty) data
            else data.orEmpty(deviceManager.getHealthSupportedDeviceSet(featuresHandler))
        }

    /**
     * Only the values are converted; each item's context is carried over unchanged.
     */
    private fun HealthLog<RawAmbientTime>.toAmbientTimeLog() = HealthLog(
        items.map { item ->
            HealthLog.Item(
                value = item.value.toAmbientTime(),
                context = item.context
            )
        }
    )

    /**
     * Converts the given raw ambient time log to an ambient time statistics log and crops it so
     * that it does not contain statistics for periods when synchronization was disabled.
     */
    private suspend fun HealthLog<RawAmbientTime>.toCroppedAmbientTimeStatisticsLog(
        request: HealthDataRequest
    ): HealthLog<AmbientTimeStatistics> {
        val interval = request.interval.interval
        // Sync-enabled states within the request interval are turned into disabled intervals, with
        // the request end used as the closing instant.
        val syncDisabledIntervals = dataCoordinator
            .getSyncEnabledStatesWithin(interval)
            .createSyncDisabledIntervals(request.end.toInstant())

        // Each item's statistics are derived from its raw value and the duration of its own
        // context interval before any cropping happens.
        return HealthLog(
            items.map { item ->
                HealthLog.Item(
                    value = item.value.toAmbientTimeStatistics(item.context.interval.duration),
                    context = item.context
                )
            }
        ).crop(syncDisabledIntervals)
    }
}
