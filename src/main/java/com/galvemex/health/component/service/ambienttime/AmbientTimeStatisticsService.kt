/*
 * Declares ambient-time reads and statistics. These are the log for a request, the device-synced
 * log paged by offset and count, and totals, averages and breakdowns as AmbientTimeStatistics.
 * Each result is keyed by device.
 */
package com.galvemex.health.component.service.ambienttime

import com.galvemex.health.log.HealthDataRequest
import com.galvemex.health.model.DeviceInfo
import com.galvemex.health.model.TimeUnit
import com.galvemex.health.model.breakdown.HealthValueBreakdown
import com.galvemex.health.model.log.AmbientTime
import com.galvemex.health.model.log.AmbientTimeStatistics
import com.galvemex.health.model.log.HealthLog
import java.time.ZoneId

/** The ambient time logs and their statistics, per device or combined. */
internal interface AmbientTimeStatisticsService {
    suspend fun getAmbientTimeLog(request: HealthDataRequest): Map<DeviceInfo, HealthLog<AmbientTime>>

    suspend fun getDeviceSyncedAmbientTimeLog(offset: Int, count: Int): Map<DeviceInfo, HealthLog<AmbientTime>>

    suspend fun total(request: HealthDataRequest, isCombined: Boolean): Map<DeviceInfo, AmbientTimeStatistics>

    /**
     * Here divider comes before isCombined, the reverse of IMetricService.average. Callers moving
     * between the two must swap the arguments.
     */
    suspend fun average(request: HealthDataRequest, divider: Double, isCombined: Boolean): Map<DeviceInfo, AmbientTimeStatistics>

    /**
     * Breakdown entries carry AmbientTimeStatistics, while the raw log items are AmbientTime.
     */
    suspend fun breakdown(
        request: HealthDataRequest,
        timeUnit: TimeUnit,
        zoneId: ZoneId,
        isCombined: Boolean,
    ): Map<DeviceInfo, HealthValueBreakdown<AmbientTimeStatistics>>
}
