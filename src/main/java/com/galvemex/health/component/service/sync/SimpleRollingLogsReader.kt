/*
 * Reads a device's rolling health logs group by group and packs them into one
 * RollingLogsReader.Container. readDeviceRollingLogs runs four private readers in turn: charging
 * periods, usage periods, interval logging and heart-rate logging. Each reader finds its group in
 * the DeviceDataReadRequest and returns an empty result when the group is absent or has no unread
 * logs. Otherwise it fetches records through the matching DeviceDataService sub-service, within
 * the request's maxRequestSize. Each record is then tagged with a sequence number equal to the
 * group's oldest number plus its list position, so the order in which records come back matters.
 */
package com.galvemex.health.component.service.sync

import com.galvemex.health.cache.DeviceDataReadRequest
import com.galvemex.health.cache.findGroup
import com.galvemex.health.device.service.DeviceDataService
import com.galvemex.health.features.internal.HealthFeature
import com.galvemex.health.features.internal.HealthFeatureGroup
import com.galvemex.health.model.cache.HeartRateLogsContainer
import com.galvemex.health.model.cache.IntervalLoggingContainer
import com.galvemex.health.model.cache.UsagePeriodsContainer
import com.galvemex.health.model.device.HCChargingPeriod

/**
 * Simple implementation of [RollingLogsReader].
 *
 * This class reads device's rolling log files one by one.
 *
 */
internal class SimpleRollingLogsReader(
    private val deviceDataService: DeviceDataService,
) : RollingLogsReader {
    /**
     * Each group is read one after another, never in parallel. An exception from any reader ends
     * the call before a container is built, so earlier groups' results are dropped too.
     */
    override suspend fun readDeviceRollingLogs(
        readRequest: DeviceDataReadRequest,
    ): RollingLogsReader.Container {
        // A group that is missing from the request or has nothing unread gives an empty list or
        // EMPTY container here. It does not give an error, so the container always has all four
        // fields.
        val chargingPeriods = readChargingData(readRequest)
        val usagePeriods = readUsagePeriodsData(readRequest)
        val intervalLogging = readIntervalLoggingData(readRequest)
        val heartRateLogging = readHeartRateLoggingData(readRequest)
        return RollingLogsReader.Container(
            chargingData = chargingPeriods,
            usagePeriodsData = usagePeriods,
            intervalLoggingData = intervalLogging,
            heartRateLogsData = heartRateLogging,
        )
    }

    /**
     * Unlike the other groups, charging periods use a single feature and are read with
     * readByChunks over the sequence-number range, not with readHealthData.
     */
    private suspend fun readChargingData(readRequests: DeviceDataReadRequest): List<HCChargingPeriod> {
        val chargingPeriodsGroup =
            readRequests.findGroup(HealthFeatureGroup.CHARGING_PERIODS) ?: return emptyList()
        // Checking for unread logs first avoids sending any device request when there is nothing
        // new to read.
        if (!chargingPeriodsGroup.seqNumbers.hasUnreadLogs()) return emptyList()
        // The chunk size is capped by maxRequestSize. Each chunk's results are joined in order,
        // and the record at position index gets sequence number oldest + index. For example, with
        // oldest = 40, the third record (index 2) becomes 42.
        return chargingPeriodsGroup.seqNumbers.toArrayContext().readByChunks(readRequests.maxRequestSize) {
            deviceDataService.chargingPeriodsService.readChargingPeriods(it)
        }.mapIndexed { index, chargingPeriod ->
            toHealthComponentItem(chargingPeriodsGroup.seqNumbers.oldest + index, chargingPeriod)
        }
    }

    /**
     * Reads four parallel usage-period features over the same sequence range. Entries at the same
     * index in the four lists are tagged with the same sequence number.
     */
    private suspend fun readUsagePeriodsData(readRequests: DeviceDataReadRequest): UsagePeriodsContainer {
        val usagePeriodsGroup = readRequests.findGroup(HealthFeatureGroup.USAGE_PERIODS) ?: return UsagePeriodsContainer.EMPTY
        if (!usagePeriodsGroup.seqNumbers.hasUnreadLogs()) return UsagePeriodsContainer.EMPTY
        // One maxRequestSize value is shared by all four feature reads. Each read gets a lambda
        // that asks the usage-periods service for the piece it is given.
        val maxRequestSize = readRequests.maxRequestSize
        val usagePeriods =
            usagePeriodsGroup.readHealthData(HealthFeature.USAGE_PERIODS, maxRequestSize) {
                deviceDataService.usagePeriodsService.readUsagePeriods(it)
            }
        val usagePeriodsBootTime =
            usagePeriodsGroup.readHealthData(HealthFeature.USAGE_PERIODS_BOOT_TIME, maxRequestSize) {
                deviceDataService.usagePeriodsService.readUsagePeriodsBootTime(it)
            }
        val usagePeriodsDoubleTapStats =
            usagePeriodsGroup.readHealthData(HealthFeature.USAGE_PERIODS_DOUBLE_TAP_STATS, maxRequestSize) {
                deviceDataService.usagePeriodsService.readDoubleTapStats(it)
            }
        val usagePeriodsExerciseMinutes =
            usagePeriodsGroup.readHealthData(HealthFeature.USAGE_PERIODS_EXERCISE_MINUTES, maxRequestSize) {
                deviceDataService.usagePeriodsService.readExerciseMinutes(it)
            }

        // Each record's sequence number is this oldest value plus its list index. This holds only
        // if each feature list starts at the oldest unread entry and has no gaps.
        val context = usagePeriodsGroup.seqNumbers.oldest

        // Each list is mapped on its own, so the four lists may differ in length if the service
        // returns different counts for different features.
        return UsagePeriodsContainer(
            usagePeriodsTime = usagePeriods.mapIndexed { index, usagePeriod ->
                usagePeriod.toHCModel(index + context)
            },
            usagePeriodsTimeOfBoot = usagePeriodsBootTime.mapIndexed { index, usagePeriodsBootTime ->
                usagePeriodsBootTime.toHCModel(index + context)
            },
            usagePeriodsDoubleTapStats = usagePeriodsDoubleTapStats.mapIndexed { index, usagePeriodsDoubleTapStats ->
                usagePeriodsDoubleTapStats.toHCModel(index + context)
            },
            usagePeriodsExerciseMinutes = usagePeriodsExerciseMinutes.mapIndexed { index, usagePeriodsExerciseMinutes ->
                usagePeriodsExerciseMinutes.toHCModel(index + context)
            },
        )
    }

    /**
     * Reads eight interval-logging features in a fixed order. Every feature's records are then
     * numbered against the same oldest sequence number.
     */
    private suspend fun readIntervalLoggingData(
        readRequest: DeviceDataReadRequest,
    ): IntervalLoggingContainer {
        val intervalLoggingGroup =
            readRequest.findGroup(HealthFeatureGroup.INTERVAL_LOGGING) ?: return IntervalLoggingContainer.EMPTY
        if (!intervalLoggingGroup.seqNumbers.hasUnreadLogs()) return IntervalLoggingContainer.EMPTY

        val maxRequestSize = readRequest.maxRequestSize

        // Each readHealthData call names the feature it reads and passes the shared
        // maxRequestSize, plus a lambda that calls the matching interval-logging service method.
        val intervalLoggingTime =
            intervalLoggingGroup.readHealthData(HealthFeature.INTERVAL_LOGGING, maxRequestSize) {
                deviceDataService.intervalLoggingService.readIntervalLoggingTime(it)
            }
        val intervalLoggingStepCount =
            intervalLoggingGroup.readHealthData(HealthFeature.INTERVAL_LOGGING_STEP_COUNT, maxRequestSize) {
                deviceDataService.intervalLoggingService.readIntervalLoggingStepCount(it)
            }
        val intervalLoggingWalkDistance =
            intervalLoggingGroup.readHealthData(HealthFeature.INTERVAL_LOGGING_DISTANCE, maxRequestSize) {
                deviceDataService.intervalLoggingService.readIntervalLoggingWalkingDistance(it)
            }
        val intervalLoggingRunDistance =
            intervalLoggingGroup.readHealthData(HealthFeature.INTERVAL_LOGGING_DISTANCE, maxRequestSize) {
                deviceDataService.intervalLoggingService.readIntervalLoggingRunningDistance(it)
            }
        val intervalLoggingStreamingTime = intervalLoggingGroup.readHealthData(
            HealthFeature.INTERVAL_LOGGING_STREAMING_TIME,
            maxRequestSize,
        ) {
            deviceDataService.intervalLoggingService.readIntervalLoggingStreamingTime(it)
        }
        val intervalLoggingAmbientClassification =
            intervalLoggingGroup.readHealthData(
                HealthFeature.INTERVAL_LOGGING_AMBIENT_TIME,
                maxRequestSize,
            ) {
                deviceDataService.intervalLoggingService.readIntervalLoggingAmbientTime(it)
            }
        val intervalLoggingActivityLevel =
            intervalLoggingGroup.readHealthData(
                HealthFeature.INTERVAL_LOGGING_ACTIVITY_LEVEL_TIME,
                maxRequestSize,
            ) {
                deviceDataService.intervalLoggingService.readIntervalLoggingActivityTime(it)
            }
        val intervalLoggingEnergyExpenditure =
            intervalLoggingGroup.readHealthData(HealthFeature.INTERVAL_LOGGING_ENERGY, maxRequestSize) {
                deviceDataService.intervalLoggingService.readIntervalLoggingEnergy(it)
            }

        // With oldest = 500, the first record of every interval-logging list gets 500 and the
        // fourth gets 503, whichever feature it came from.
        val context = intervalLoggingGroup.seqNumbers.oldest

        // The constructor uses named arguments, so the order here can differ from the order of the
        // reads above without changing which list fills which field.
        return IntervalLoggingContainer(
            activityTime = intervalLoggingActivityLevel.mapIndexed { index, time ->
                time.toHCModel(
                    index + context,
                )
            },
            ambientTime = intervalLoggingAmbientClassification.mapIndexed { index, time ->
                time.toHCModel(
                    index + context,
                )
            },
            energy = intervalLoggingEnergyExpenditure.mapIndexed { index, time ->
                time.toHCModel(
                    index + context,
                )
            },
            runningDistance = intervalLoggingRunDistance.mapIndexed { index, time -> time.toHCModel(index + context) },
            stepCount = intervalLoggingStepCount.mapIndexed { index, time -> time.toHCModel(index + context) },
            streamingTime = intervalLoggingStreamingTime.mapIndexed { index, time -> time.toHCModel(index + context) },
            time = intervalLoggingTime.mapIndexed { index, time -> time.toHCModel(index + context) },
            walkingDistance = intervalLoggingWalkDistance.mapIndexed { index, time -> time.toHCModel(index + context) },
        )
    }

    /**
     * Reads heart-rate and temperature logs, which both belong to the HR_LOGGING group and so
     * share one sequence range and one unread check.
     */
    private suspend fun readHeartRateLoggingData(
        readRequest: DeviceDataReadRequest,
    ): HeartRateLogsContainer {
        val heartRateLoggingGroup =
            readRequest.findGroup(HealthFeatureGroup.HR_LOGGING) ?: return HeartRateLogsContainer.EMPTY

        if (!heartRateLoggingGroup.seqNumbers.hasUnreadLogs()) return HeartRateLogsContainer.EMPTY

        val maxRequestSize = readRequest.maxRequestSize

        // Temperature is read only after heart rate has finished, because each read is a suspend
        // call made in sequence.
        val heartRateData =
            heartRateLoggingGroup.readHealthData(HealthFeature.HEART_RATE_LOGGING, maxRequestSize) {
                deviceDataService.heartRateLoggingService.readHeartRateLogging(it)
            }

        val temperatureLoggingData =
            heartRateLoggingGroup.readHealthData(HealthFeature.TEMPERATURE_LOGGING, maxRequestSize) {
                deviceDataService.heartRateLoggingService.readTemperatureLogging(it)
            }

        // Both lists are numbered from this single oldest value. A heart-rate entry and a
        // temperature entry at the same index therefore get the same sequence number.
        val context = heartRateLoggingGroup.seqNumbers.oldest

        return HeartRateLogsContainer(
            heartRate = heartRateData.mapIndexed { index, heartRateLogTable ->
                heartRateLogTable.toHCModel(
                    index + context,
                )
            },
            temperature = temperatureLoggingData.mapIndexed { index, temperatureLogTable ->
                temperatureLogTable.toHCModel(
                    index + context,
                )
            },
        )
    }
}
