/*
 * Serves fixed monitoring data for the devices in a DemoModeInfo. The battery and feature-state
 * flows each emit one per-device map, built from that device's demo fields when the service is
 * constructed. Device properties come from DemoDeviceServiceDelegate. Suspend reads return
 * computed constants, except E-Monitoring, which always throws; nothing is kept between calls, and
 * stop does nothing.
 */
package com.galvemex.mobileapps.application.demo.monitoring

import com.galvemex.mobileapps.application.DeviceKey
import com.galvemex.mobileapps.application.demo.DemoDeviceServiceDelegate
import com.galvemex.mobileapps.application.demo.DemoModeInfo
import com.galvemex.mobileapps.application.demo.devicesMappedTo
import com.galvemex.mobileapps.application.demo.toAsyncResultState
import com.galvemex.mobileapps.application.devices.DeviceProperties
import com.galvemex.mobileapps.application.monitoring.DeviceKeyRssiEvent
import com.galvemex.mobileapps.application.monitoring.StartedMonitoringService
import com.galvemex.mobileapps.application.monitoring.data.HiUsage
import com.galvemex.mobilesdk.common.InvalidArgumentReason
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.FeatureState
import com.galvemex.mobilesdk.services.monitoring.BatteryRemainingUsageTime
import com.galvemex.mobilesdk.services.monitoring.BatteryRemainingUsageTimeQuality
import com.galvemex.mobilesdk.services.monitoring.WearingTime

import java.time.Duration
import java.time.Instant
import java.time.temporal.ChronoUnit
import java.util.Date
import java.util.UUID

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

class DemoMonitoringService(
    private val state: State,
) : StartedMonitoringService, DeviceProperties by DemoDeviceServiceDelegate(state.demoModeInfo) {
    override val batteryStates: Flow<Map<DeviceKey, AsyncResult<Int, SMError>>> =
        flowOf(
            devicesMappedTo(state.demoModeInfo) {
                it.batteryState.toAsyncResultState()
            },
        )

    override val batteryFeatureStates: Flow<Map<DeviceKey, FeatureState>> =
        flowOf(
            devicesMappedTo(state.demoModeInfo) {
                it.batteryFeatureState
            },
        )

    override val wearingTimeFeatureStates: Flow<Map<DeviceKey, FeatureState>> =
        flowOf(
            devicesMappedTo(state.demoModeInfo) {
                it.wearingTimeFeatureState
            },
        )

    override val batteryRemainingUsageTime: Flow<Map<DeviceKey, AsyncResult<BatteryRemainingUsageTime, SMError>>> =
        flowOf(
            devicesMappedTo(state.demoModeInfo) {
                // Only devices whose remaining-usage feature is Available get an estimate: 480
                // minutes (8 × 60) at low precision. Every other device gets an InvalidDevice
                // failure, which matches the feature state emitted below.
                if (it.batteryRemainingUsageTimeFeatureState == FeatureState.Available) {
                    AsyncResult.Success(BatteryRemainingUsageTime(REMAINING_USAGE_MINUTES, BatteryRemainingUsageTimeQuality.LOW_PRECISION_ESTIMATE))
                } else {
                    AsyncResult.Failure(SMError.InvalidArgument(InvalidArgumentReason.InvalidDevice()))
                }
            },
        )

    override val batteryRemainingUsageTimeFeatureState: Flow<Map<DeviceKey, FeatureState>> =
        flowOf(
            devicesMappedTo(state.demoModeInfo) {
                it.batteryRemainingUsageTimeFeatureState
            },
        )

    /**
     * Emits one event with a new random id, giving the first and last device the same signal
     * value; readIntervalInMillis is ignored. devices must not be empty, because first() throws
     * NoSuchElementException on an empty set. With one device, both entries share a key, so the
     * map holds one entry.
     */
    override fun getRssiState(
        devices: Set<DeviceKey>,
        readIntervalInMillis: Int,
    ): Flow<DeviceKeyRssiEvent> = flowOf(
        DeviceKeyRssiEvent(
            UUID.randomUUID(),
            mapOf(
                devices.first() to AsyncResult.Success(RSSI_SIGNAL_GOOD),
                devices.last() to AsyncResult.Success(RSSI_SIGNAL_GOOD),
            ),
        ),
    )

    override suspend fun triggerAnalyticsLogging() {}

    /**
     * error() throws IllegalStateException on every call, and the Nothing return type tells
     * callers that no value comes back.
     */
    override suspend fun readEMonitoringData(): Nothing {
        error("Demo mode does not support reading E-Monitoring data")
    }

    // Devices without usage data are left out of the result.
    override suspend fun getHiUsage(): Map<DeviceKey, HiUsage> =
        devicesMappedTo(state.demoModeInfo) { it.hiUsage }
            .mapNotNull { (key, value) -> value?.let { key to it } }
            .toMap()

    /**
     * Maps every device key to null.
     */
    override suspend fun readHiState() = devicesMappedTo(state.demoModeInfo) { null }

    /**
     * Returns the same totals for any deviceKey: 151200 seconds (7 days × 6 hours = 42 hours),
     * counted from a reset date 7 days before the current instant.
     */
    override suspend fun readWearingTime(deviceKey: DeviceKey): WearingTime =
        WearingTime(
            secondsSinceLastReset.toInt(),
            getLastResetDate(),
        )

    override suspend fun stop() {}

    private companion object {
        private const val DAYS_SINCE_RESET = 7L
        private const val WEARING_HOURS_PER_DAY = 6L

        private val secondsSinceLastReset = Duration.ofHours(DAYS_SINCE_RESET * WEARING_HOURS_PER_DAY).seconds
        /**
         * Computed on each call, unlike secondsSinceLastReset, so the date moves with the clock
         * while the duration stays fixed.
         */
        private fun getLastResetDate() = Date.from(Instant.now().minus(DAYS_SINCE_RESET, ChronoUnit.DAYS))

        private const val REMAINING_USAGE_MINUTES = 8 * 60
        val RSSI_SIGNAL_GOOD = -86
    }

    class State(
        val demoModeInfo: DemoModeInfo,
    )
}
