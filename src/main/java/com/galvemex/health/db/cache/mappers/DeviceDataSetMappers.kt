/*
 * Rebuilds a DeviceDataSet from a DeviceDataSetSelect, combining the header entity with its boot
 * cycle, device description, health profile, consent and per-log child rows. Each child list is
 * turned back into its HC model after sortedBy on the stored sequence number, so the result does
 * not depend on the order in which the query returns rows. For example, rows numbered 3, 1, 2 come
 * out as 1, 2, 3, and because sortedBy is stable, rows sharing a number keep their query order. A
 * missing health profile entity gives a null userGeneralData, and consented schema ids keep the
 * order in which they are listed.
 */
package com.galvemex.health.db.cache.mappers

import com.galvemex.health.db.cache.select.DeviceDataSetSelect
import com.galvemex.health.device.model.ExtBootCycleState
import com.galvemex.health.model.cache.CacheDevice
import com.galvemex.health.model.cache.DeviceDataSet
import com.galvemex.health.model.cache.HeartRateLogsContainer
import com.galvemex.health.model.cache.IntervalLoggingContainer
import com.galvemex.health.model.cache.UsagePeriodsContainer
import com.galvemex.health.model.device.HCChargingPeriod
import com.galvemex.health.model.device.HCHeartRate
import com.galvemex.health.model.device.HCIntervalLoggingActivityTime
import com.galvemex.health.model.device.HCIntervalLoggingAmbientTime
import com.galvemex.health.model.device.HCIntervalLoggingEnergy
import com.galvemex.health.model.device.HCIntervalLoggingRunningDistance
import com.galvemex.health.model.device.HCIntervalLoggingStepCount
import com.galvemex.health.model.device.HCIntervalLoggingStreamingTime
import com.galvemex.health.model.device.HCIntervalLoggingTime
import com.galvemex.health.model.device.HCIntervalLoggingWalkingDistance
import com.galvemex.health.model.device.HCTemperature
import com.galvemex.health.model.device.HCUsagePeriodExerciseMinutes
import com.galvemex.health.model.device.HCUsagePeriodsDoubleTapStats
import com.galvemex.health.model.device.HCUsagePeriodsTime
import com.galvemex.health.model.device.HCUsagePeriodsTimeOfBoot
import com.galvemex.health.profile.HealthProfile

/** A cached data set with its rows back as read from the device, each log in sequence order. */
internal fun DeviceDataSetSelect.toDomain() = DeviceDataSet(
    uuid = deviceDataSetEntity.identifier,
    readAt = deviceDataSetEntity.readAt,
    currentBootCycle = with(bootCycleStateEntity) { ExtBootCycleState(bootCycleId, duration, chargingState) },
    cacheDevice = with(deviceDescriptionEntity) { CacheDevice(contextId, serialNumber, side, isPhoneEar, productKey, productVersion) },
    chargingData = chargingData.sortedBy { it.sequenceNumber }
        .map { HCChargingPeriod(it.bootCycleId, it.startTime, it.duration, it.state, it.sequenceNumber) },
    usagePeriodsData = UsagePeriodsContainer(
        usagePeriodData.sortedBy { it.sequenceNumber }.map { HCUsagePeriodsTime(it.bootCycleId, it.startTime, it.duration, it.sequenceNumber) },
        usagePeriodBootTimeData.sortedBy { it.sequenceNumber }.map { HCUsagePeriodsTimeOfBoot(it.time, it.sequenceNumber) },
        usagePeriodDoubleTapStatsData.sortedBy { it.sequenceNumber }
            .map { HCUsagePeriodsDoubleTapStats(it.accumulatedLatency, it.count, it.sequenceNumber) },
        usagePeriodExerciseMinutesData.sortedBy { it.sequenceNumber }.map {
            // Values go back by position with automatic before manual for each intensity, the
            // reverse of how CacheUsagePeriodExerciseMinutesEntity declares them; the double-tap
            // call above likewise puts accumulatedLatency before count, so both sides must change
            // together.
            HCUsagePeriodExerciseMinutes(it.moderateAutomatic, it.moderateManual, it.vigorousAutomatic, it.vigorousManual, it.sequenceNumber)
        },
    ),
    intervalLoggingData = IntervalLoggingContainer(
        activityTime = activityTimeData.sortedBy { it.sequenceNumber }.map {
            // The constructor order here is low, medium, high, none, upright, recumbent, off-body,
            // not the entity's column order, which starts with noActivity.
            HCIntervalLoggingActivityTime(
                it.lowActivity, it.mediumActivity, it.highActivity, it.noActivity, it.uprightPosition,
                it.recumbentPosition, it.offBodyDetection, it.sequenceNumber,
            )
        },
        ambientTime = ambientTimeData.sortedBy { it.sequenceNumber }.map {
            // Ambient values go back in the same order the entity stores them, with input level
            // last before the sequence number.
            HCIntervalLoggingAmbientTime(
                it.speechInQuiet, it.quiet, it.speechInNoise, it.noise, it.reverberantSpeech, it.inCar, it.music,
                it.inputLevel, it.sequenceNumber,
            )
        },
        energy = energyData.sortedBy { it.sequenceNumber }.map {
            // resting, filled from the record's bmr by CacheEnergyEntity.create, is passed fourth,
            // after the automatic and manual exercise minutes.
            HCIntervalLoggingEnergy(it.normal, it.exerciseMinutesAutomatic, it.exerciseMinutesManual, it.resting, it.sequenceNumber)
        },
        runningDistance = runningDistanceData.sortedBy { it.sequenceNumber }
            .map { HCIntervalLoggingRunningDistance(it.runningDistance, it.sequenceNumber) },
        stepCount = stepCountData.sortedBy { it.sequenceNumber }
            .map { HCIntervalLoggingStepCount(it.lowActivity, it.mediumActivity, it.highActivity, it.sequenceNumber) },
        streamingTime = streamingTimeData.sortedBy { it.sequenceNumber }.map {
            // Streaming values return in the column order of CacheStreamingTimeEntity, eight
            // source times followed by the sequence number.
            HCIntervalLoggingStreamingTime(
                it.mediaStreamer, it.bleAudioBroadcast, it.btA2Dp, it.btHfpPhone, it.btHfpVoiceAssistance,
                it.rogerSchool, it.rogerAdult, it.airstreamMic, it.sequenceNumber,
            )
        },
        time = usageTimeData.sortedBy { it.sequenceNumber }
            .map { HCIntervalLoggingTime(it.bootCycleId, it.startTime, it.duration, it.sequenceNumber) },
        walkingDistance = walkingDistanceData.sortedBy { it.sequenceNumber }
            .map { HCIntervalLoggingWalkingDistance(it.walkingDistance, it.sequenceNumber) },
    ),
    heartRateLogsData = HeartRateLogsContainer(
        heartRateData.sortedBy { it.sequenceNumber }.map {
            // Heart-rate rows keep their boot cycle, start time, rate, quality factor and mode;
            // the temperature list below is sorted on its own, so this mapper does not pair the
            // two lists entry by entry.
            HCHeartRate(it.bootCycleId, it.startTime, it.heartRate, it.qualityFactor, it.measurementMode, it.sequenceNumber)
        },
        temperatureData.sortedBy { it.sequenceNumber }.map { HCTemperature(it.temperatureBte, it.temperatureIte, it.sequenceNumber) },
    ),
    userGeneralData = healthProfileEntity?.let { HealthProfile(it.weight, it.height, it.gender, it.dateOfBirth) },
    fittingDate = deviceDataSetEntity.fittingDate,
    consentedSchemaIds = consentedSchemas.map { it.schemaId },
)
