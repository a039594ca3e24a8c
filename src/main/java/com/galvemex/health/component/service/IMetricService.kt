/*
 * Declares the suspending contract of one metric's service. It covers reading the log, totalling,
 * averaging and breaking it down over time, and fetching live values. Every result is keyed by
 * device.
 */
package com.galvemex.health.component.service

import com.galvemex.health.common.Result
import com.galvemex.health.component.service.live.HealthLiveDataRequest
import com.galvemex.health.log.HealthDataRequest
import com.galvemex.health.model.DeviceInfo
import com.galvemex.health.model.TimeUnit
import com.galvemex.health.model.breakdown.HealthValueBreakdown
import com.galvemex.health.model.log.HealthLog
import com.galvemex.health.model.log.HealthValue
import java.time.ZoneId

/** The reads and statistics of one metric's health log, per device or combined. */
internal interface IMetricService<T : HealthValue<T>> {
    suspend fun getHealthLog(request: HealthDataRequest): Map<DeviceInfo, HealthLog<T>>

    /**
     * With isCombined true, the devices are read as one; with false, each device is kept apart.
     */
    suspend fun total(request: HealthDataRequest, isCombined: Boolean): Map<DeviceInfo, T>

    /** The total without the items of the [ignored] boot cycles. */
    suspend fun totalIgnoreBootCycles(request: HealthDataRequest, isCombined: Boolean, ignored: List<Long>): Map<DeviceInfo, T>

    /**
     * MetricService multiplies the total by 1.0 / divider. For example, a total of 70 with divider
     * 7 gives 10.
     */
    suspend fun average(request: HealthDataRequest, isCombined: Boolean, divider: Double): Map<DeviceInfo, T>

    suspend fun breakdown(
        request: HealthDataRequest,
        timeUnit: TimeUnit,
        zoneId: ZoneId,
        isCombined: Boolean,
    ): Map<DeviceInfo, HealthValueBreakdown<T>>

    /**
     * Each device maps to its own Result, so one device failing does not hide the others' values.
     */
    suspend fun getLiveValue(devices: List<DeviceInfo>, request: HealthLiveDataRequest): Map<DeviceInfo, Result<*>>
}
