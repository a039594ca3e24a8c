/*
 * Bridges blocking callers to suspending metric services: each call holds the calling thread in
 * runBlocking until the service answers. Most calls look up the service for the request's
 * MetricType in a map. The factory builds that map with one service per listed metric, all sharing
 * one device manager, data coordinator and features handler. Synced logs bypass the map and go
 * straight to the data coordinator.
 */
package com.galvemex.health.component.service

import com.galvemex.health.MetricType
import com.galvemex.health.component.exception.UnexpectedApiCallException
import com.galvemex.health.component.service.energy.EnergyService
import com.galvemex.health.data.DataCoordinator
import com.galvemex.health.device.DeviceManager
import com.galvemex.health.features.SupportedFeaturesHandler
import com.galvemex.health.log.HealthDataRequest
import com.galvemex.health.model.DeviceInfo
import com.galvemex.health.model.TimeUnit
import com.galvemex.health.model.breakdown.HealthValueBreakdown
import com.galvemex.health.model.log.ActivityLevelTime
import com.galvemex.health.model.log.AmbientTime
import com.galvemex.health.model.log.Distance
import com.galvemex.health.model.log.HealthLog
import com.galvemex.health.model.log.HealthValue
import com.galvemex.health.model.log.HeartRate
import com.galvemex.health.model.log.HeartRateRanges
import com.galvemex.health.model.log.StepCount
import com.galvemex.health.model.log.StreamingTime
import java.time.ZoneId
import kotlinx.coroutines.runBlocking

/** Hands the health service's blocking log and statistics calls to the metric service of the requested type. */
internal class HealthServiceDelegate(
    private val dataCoordinator: DataCoordinator,
    val services: Map<MetricType, IMetricService<*>>,
) {
    /**
     * runBlocking holds the calling thread until the log is read, so calling this on Android's
     * main thread stalls the UI for that long.
     */
    fun <T : HealthValue<T>> getHealthLog(request: HealthDataRequest): Map<DeviceInfo, HealthLog<T>> =
        runBlocking { service<T>(request.type).getHealthLog(request) }

    /**
     * No service lookup happens here, so this path cannot throw UnexpectedApiCallException for a
     * type missing from the map.
     */
    fun <T : HealthValue<T>> getDeviceSyncedHealthLog(type: MetricType, offset: Int, count: Int): Map<DeviceInfo, HealthLog<T>> =
        runBlocking { dataCoordinator.getDeviceSyncedHealthLog(type, offset, count) }

    fun <T : HealthValue<T>> total(request: HealthDataRequest, isCombined: Boolean): Map<DeviceInfo, T> =
        runBlocking { service<T>(request.type).total(request, isCombined) }

    /**
     * The delegate only forwards the divider; the division happens inside the chosen service.
     */
    fun <T : HealthValue<T>> average(request: HealthDataRequest, isCombined: Boolean, divider: Double): Map<DeviceInfo, T> =
        runBlocking { service<T>(request.type).average(request, isCombined, divider) }

    fun <T : HealthValue<T>> breakdown(
        request: HealthDataRequest,
        timeUnit: TimeUnit,
        zoneId: ZoneId,
        isCombined: Boolean,
    ): Map<DeviceInfo, HealthValueBreakdown<T>> =
        runBlocking { service<T>(request.type).breakdown(request, timeUnit, zoneId, isCombined) }

    /**
     * The as? check only confirms the entry is an IMetricService, because T is erased at runtime.
     * If a caller asks for the wrong T, a ClassCastException appears later, where a value is used.
     * A type with no entry throws UnexpectedApiCallException naming the type.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T : HealthValue<T>> service(type: MetricType): IMetricService<T> =
        services[type] as? IMetricService<T> ?: throw UnexpectedApiCallException("No health service for $type")

    companion object {
        // Builds nine services: seven generic MetricService instances typed by their value class,
        // plus UsageTimeService and EnergyService. A MetricType left out of this map makes every
        // lookup-based call throw.
        fun create(
            deviceManager: DeviceManager,
            dataCoordinator: DataCoordinator,
            featuresHandler: SupportedFeaturesHandler,
        ): HealthServiceDelegate = HealthServiceDelegate(
            dataCoordinator,
            mapOf(
                MetricType.STEP_COUNT to MetricService<StepCount>(deviceManager, dataCoordinator, featuresHandler),
                MetricType.DISTANCE to MetricService<Distance>(deviceManager, dataCoordinator, featuresHandler),
                MetricType.STREAMING_TIME to MetricService<StreamingTime>(deviceManager, dataCoordinator, featuresHandler),
                MetricType.ACTIVITY_LEVEL_TIME to MetricService<ActivityLevelTime>(deviceManager, dataCoordinator, featuresHandler),
                MetricType.AMBIENT_TIME to MetricService<AmbientTime>(deviceManager, dataCoordinator, featuresHandler),
                MetricType.HEART_RATE to MetricService<HeartRate>(deviceManager, dataCoordinator, featuresHandler),
                MetricType.HEART_RATE_STAT to MetricService<HeartRateRanges>(deviceManager, dataCoordinator, featuresHandler),
                MetricType.USAGE_TIME to UsageTimeService(deviceManager, dataCoordinator, featuresHandler),
                MetricType.ENERGY to EnergyService(deviceManager, dataCoordinator, featuresHandler),
            ),
        )
    }
}
