/*
 * Declares a suspending reader that turns one DeviceDataReadRequest into a single Container
 * holding charging periods plus usage-period, interval-logging and heart-rate log data.
 */
package com.galvemex.health.component.service.sync

import com.galvemex.health.cache.DeviceDataReadRequest
import com.galvemex.health.model.cache.HeartRateLogsContainer
import com.galvemex.health.model.cache.IntervalLoggingContainer
import com.galvemex.health.model.cache.UsagePeriodsContainer
import com.galvemex.health.model.device.HCChargingPeriod

internal interface RollingLogsReader {
    /**
     * Must be called from a coroutine; all four kinds of log come back together from one request.
     */
    suspend fun readDeviceRollingLogs(readRequest: DeviceDataReadRequest): Container

    data class Container(
        val chargingData: List<HCChargingPeriod>,
        val usagePeriodsData: UsagePeriodsContainer,
        val intervalLoggingData: IntervalLoggingContainer,
        val heartRateLogsData: HeartRateLogsContainer,
    )
}
