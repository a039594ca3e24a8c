/*
 * Polls distance live values and, for devices whose serial numbers are listed, replaces each
 * distance with one recomputed by DistanceCorrector from that device's step count. Each poll
 * builds a step-count request that mirrors the distance request, fetches both maps from the same
 * metric service for the device list, and then walks the distance map. Failed distances pass
 * through unchanged. Devices that are not listed, or that lack a usable step count, keep their raw
 * distance.
 */
package com.galvemex.health.component.service.live.task.polling

import com.galvemex.health.MetricType
import com.galvemex.health.common.Result
import com.galvemex.health.component.DistanceCorrector
import com.galvemex.health.component.service.IMetricService
import com.galvemex.health.component.service.live.HealthLiveDataRequest
import com.galvemex.health.data.DataCoordinator
import com.galvemex.health.device.DeviceManager
import com.galvemex.health.model.DeviceInfo
import com.galvemex.health.model.LiveValue
import com.galvemex.health.model.log.Distance
import com.galvemex.health.model.log.HealthValue
import com.galvemex.health.model.log.StepCount

internal class CorrectDistancePollingTask(
    deviceManager: DeviceManager,
    coordinator: DataCoordinator,
    metricService: IMetricService<*>,
    request: HealthLiveDataRequest,
    private val serialNumbersToCorrectDistance: List<String>,
    private val distanceCorrector: DistanceCorrector = DistanceCorrector(coordinator)
) : PollingTask<Distance>(deviceManager, coordinator, metricService, request) {

    override suspend fun getLiveValue(): Map<DeviceInfo, Result<LiveValue<Distance>>> {
        // We want to grab both step count and distance values.
        // This will help us correct the distance when it is needed.
        val stepCountRequest = request.toStepCountRequest()
        // The cast is unchecked, so it assumes the metric service answers a STEP_COUNT request
        // with step-count values.
        @Suppress("UNCHECKED_CAST")
        val stepCountDataMap = metricService.getLiveValue(getDevices(), stepCountRequest)
            as Map<DeviceInfo, Result<LiveValue<StepCount>>>
        @Suppress("UNCHECKED_CAST")
        val distanceDataMap = metricService.getLiveValue(getDevices(), request)
            as Map<DeviceInfo, Result<LiveValue<Distance>>>

        // Keys come only from the distance map, so a device that reports step count but no
        // distance is left out of the result.
        return buildMap<DeviceInfo, Result<LiveValue<Distance>>> {
            for ((deviceInfo, distanceResult) in distanceDataMap) {
                val value: Result<LiveValue<Distance>> = when (distanceResult) {
                    // if the failure result for distance, we don't need to correct this value as it is just error.
                    is Result.Failure -> distanceResult
                    is Result.Success -> {
                        var correctedResult: Result<LiveValue<Distance>> = distanceResult
                        val stepCount = stepCountDataMap[deviceInfo]
                        // For example, with the list ["A"], a device with serial "B" keeps its raw
                        // distance even when a step count is present.
                        val matchingStepCountDevice = serialNumbersToCorrectDistance.contains(deviceInfo.serialNumber)
                        if (stepCount != null  && matchingStepCountDevice) {
                            // There is a step count live data we could correct the distance value
                            val stepCountLiveValue = stepCount.extractValueOrNull()
                            // A failed step-count result gives null here, so the uncorrected
                            // distance is kept.
                            if (stepCountLiveValue != null) {
                                // The corrected value goes into a new LiveValue built with only
                                // its value argument.
                                val distanceLiveValue = distanceCorrector.correct(stepCountLiveValue, distanceResult.result.value)
                                correctedResult = Result.Success(LiveValue(value = distanceLiveValue))
                            }
                        }
                        correctedResult
                    }
                }
                put(deviceInfo, value)
            }
        }
    }

    /**
     * Only isCombined, frequency and from are carried over, and the metric type is set to
     * STEP_COUNT, so both readings cover the same window.
     */
    private fun HealthLiveDataRequest.toStepCountRequest() =
        HealthLiveDataRequest.Builder(MetricType.STEP_COUNT)
            .setIsCombined(isCombined)
            .setFrequency(frequency)
            .setFrom(from)
            .build()

    /**
     * Gives null for a Failure, so callers can fall back without checking the result type.
     */
    private fun <T : HealthValue<T>> Result<LiveValue<T>>.extractValueOrNull(): T? {
        return successOrNull?.result?.value
    }
}
