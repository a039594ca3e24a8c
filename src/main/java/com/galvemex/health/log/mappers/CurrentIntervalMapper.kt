package com.galvemex.health.log.mappers

import com.galvemex.communicationtypes.generated.LiveEnergyExpenditureV2
import com.galvemex.health.MetricType
import com.galvemex.health.device.dto.DeviceLiveValue
import com.galvemex.health.device.dto.toDomain
import com.galvemex.health.device.model.LiveValuesResult
import com.galvemex.health.log.extension.numeric
import com.galvemex.health.log.extension.totalDuration
import com.galvemex.health.logger.logD
import com.galvemex.health.logger.debugging.DebugMessage
import com.galvemex.health.model.DeviceInfo
import com.galvemex.health.model.DeviceLogItemContext
import com.galvemex.health.model.bootcycle.BootCycle
import com.galvemex.health.model.log.ActivityLevelTime
import com.galvemex.health.model.log.AmbientTime
import com.galvemex.health.model.log.Distance
import com.galvemex.health.model.log.Energy
import com.galvemex.health.model.log.HealthLog
import com.galvemex.health.model.log.HealthValue
import com.galvemex.health.model.log.minus
import com.galvemex.health.model.log.ReconstructedTime
import com.galvemex.health.model.log.StepCount
import com.galvemex.health.model.log.StreamingTime
import com.galvemex.health.model.log.WearingTime
import com.galvemex.health.utils.HealthProfileUtils
import kotlin.math.sign

/**
 * Holds no state; each result depends only on the arguments passed in.
 */
internal object CurrentIntervalMapper {

    /**
     * Distance is built only when both walking and running samples are present; if either is null
     * the whole distance item is skipped.
     */
    private fun getDistanceResult(liveValuesResult: LiveValuesResult): DeviceLiveValue.DistanceResult? {
        return if (liveValuesResult.samWalkingDistance != null && liveValuesResult.samRunningDistance != null) {
            DeviceLiveValue.DistanceResult(
                walkingLiveValue = liveValuesResult.samWalkingDistance,
                runningLiveValue = liveValuesResult.samRunningDistance
            )
        } else {
            null
        }
    }

    fun extractCurrentStepCountItem(
        request: CurrentIntervalMappingRequest,
        bootCycleLogsItems: List<HealthLog.Item<StepCount>>
    ): HealthLog.Item<StepCount>? =
        request.liveValuesResult.samStepCount?.let { lsc ->
            DeviceLiveValue.StepCount(lsc).toDomain()?.let { stepCount ->
                extractCurrentStepCountItem(
                    stepCount = stepCount,
                    currentBootCycle = request.currentBootCycle,
                    deviceInfo = request.deviceInfo,
                    bootCycleLogsItems = bootCycleLogsItems
                )
            }
        }

    /**
     * Example: with a live value of 5000 and stored items of 3000 and 1200, numeric gives 4200 and
     * the item holds 5000 minus 4200.
     */
    fun extractCurrentStepCountItem(
        stepCount: StepCount,
        currentBootCycle: BootCycle,
        deviceInfo: DeviceInfo,
        bootCycleLogsItems: List<HealthLog.Item<StepCount>>
    ): HealthLog.Item<StepCount>? {
        // The context is built first; if it is null the subtraction never runs and the result is
        // null.
        return processIntervalLogContext(
            currentBootCycle,
            deviceInfo,
            bootCycleLogsItems
        )?.let { context ->
            HealthLog.Item(
                context = context,
                value = stepCount - bootCycleLogsItems.numeric(MetricType.STEP_COUNT)
            )
        }
    }

    /**
     * Same flow as the step count entry, reading samActivityTime instead.
     */
    fun extractCurrentActivityLevelTimeItem(
        request: CurrentIntervalMappingRequest,
        bootCycleLogsItems: List<HealthLog.Item<ActivityLevelTime>>
    ): HealthLog.Item<ActivityLevelTime>? =
        request.liveValuesResult.samActivityTime?.let { lsc ->
            DeviceLiveValue.ActivityTime(lsc).toDomain()?.let { stepCount ->
                extractCurrentActivityLevelTimeItem(
                    stepCount = stepCount,
                    currentBootCycle = request.currentBootCycle,
                    deviceInfo = request.deviceInfo,
                    bootCycleLogsItems = bootCycleLogsItems
                )
            }
        }

    fun extractCurrentActivityLevelTimeItem(
        stepCount: ActivityLevelTime,
        currentBootCycle: BootCycle,
        deviceInfo: DeviceInfo,
        bootCycleLogsItems: List<HealthLog.Item<ActivityLevelTime>>
    ): HealthLog.Item<ActivityLevelTime>? {
        // The stored total is fetched under MetricType.ACTIVITY_LEVEL_TIME and taken off with
        // ActivityLevelTime's minus.
        return processIntervalLogContext(
            currentBootCycle,
            deviceInfo,
            bootCycleLogsItems
        )?.let { context ->
            HealthLog.Item(
                context = context,
                value = stepCount.minus(bootCycleLogsItems.numeric(MetricType.ACTIVITY_LEVEL_TIME))
            )
        }
    }

    /**
     * Same flow as the other entries, reading samAmbientTime.
     */
    fun extractCurrentAmbientTimeItem(
        request: CurrentIntervalMappingRequest,
        bootCycleLogsItems: List<HealthLog.Item<AmbientTime>>
    ): HealthLog.Item<AmbientTime>? =
        request.liveValuesResult.samAmbientTime?.let { lsc ->
            DeviceLiveValue.AmbientTime(lsc).toDomain()?.let { ambientTime ->
                extractCurrentAmbientTimeItem(
                    ambientTime = ambientTime,
                    currentBootCycle = request.currentBootCycle,
                    deviceInfo = request.deviceInfo,
                    bootCycleLogsItems = bootCycleLogsItems
                )
            }
        }

    fun extractCurrentAmbientTimeItem(
        ambientTime: AmbientTime,
        currentBootCycle: BootCycle,
        deviceInfo: DeviceInfo,
        bootCycleLogsItems: List<HealthLog.Item<AmbientTime>>
    ): HealthLog.Item<AmbientTime>? {
        // The live ambient time goes into the item as is, with no stored total subtracted; the
        // stored items still shorten the interval through the context.
        return processIntervalLogContext(
            currentBootCycle,
            deviceInfo,
            bootCycleLogsItems
        )?.let { context ->
            HealthLog.Item(
                context = context,
                value = ambientTime
            )
        }
    }

    /**
     * Same flow as the other entries, reading samStreamingTime.
     */
    fun extractCurrentStreamingTimeItem(
        request: CurrentIntervalMappingRequest,
        bootCycleLogsItems: List<HealthLog.Item<StreamingTime>>
    ): HealthLog.Item<StreamingTime>? =
        request.liveValuesResult.samStreamingTime?.let { samStreamingTime ->
            DeviceLiveValue.StreamingTime(samStreamingTime).toDomain()?.let { streamingTime ->
                extractCurrentStreamingTimeItem(
                    streamingTime = streamingTime,
                    currentBootCycle = request.currentBootCycle,
                    deviceInfo = request.deviceInfo,
                    bootCycleLogsItems = bootCycleLogsItems
                )
            }
        }

    fun extractCurrentStreamingTimeItem(
        streamingTime: StreamingTime,
        currentBootCycle: BootCycle,
        deviceInfo: DeviceInfo,
        bootCycleLogsItems: List<HealthLog.Item<StreamingTime>>
    ): HealthLog.Item<StreamingTime>? {
        // The stored total is fetched under MetricType.STREAMING_TIME and subtracted with
        // StreamingTime's minus.
        return processIntervalLogContext(
            currentBootCycle,
            deviceInfo,
            bootCycleLogsItems
        )?.let { context ->
            HealthLog.Item(
                context = context,
                value = streamingTime.minus(bootCycleLogsItems.numeric(MetricType.STREAMING_TIME))
            )
        }
    }

    fun extractCurrentDistanceItem(
        request: CurrentIntervalMappingRequest,
        bootCycleLogsItems: List<HealthLog.Item<Distance>>
    ): HealthLog.Item<Distance>? =
        getDistanceResult(
            liveValuesResult = request.liveValuesResult
        )?.let { distanceLiveValuesSAM ->
            distanceLiveValuesSAM.toDomain()?.let { measuredDistance ->
                extractCurrentDistanceItem(
                    distance = measuredDistance,
                    currentBootCycle = request.currentBootCycle,
                    deviceInfo = request.deviceInfo,
                    bootCycleLogsItems = bootCycleLogsItems
                )
            }
        }

    fun extractCurrentDistanceItem(
        distance: Distance,
        currentBootCycle: BootCycle,
        deviceInfo: DeviceInfo,
        bootCycleLogsItems: List<HealthLog.Item<Distance>>
    ): HealthLog.Item<Distance>? {
        // Subtracts the stored distance total, fetched under MetricType.DISTANCE, from the
        // measured distance.
        return processIntervalLogContext(
            currentBootCycle,
            deviceInfo,
            bootCycleLogsItems
        )?.let { context ->
            HealthLog.Item(
                context = context,
                value = distance - bootCycleLogsItems.numeric(MetricType.DISTANCE)
            )
        }
    }

    fun extractCurrentEnergyItem(
        request: CurrentIntervalMappingRequest,
        bootCycleLogsItems: List<HealthLog.Item<Energy>>
    ): HealthLog.Item<Energy>? {
        // The stored items are logged before mapping and the result after; item contents go
        // through privateMessage while the labels are public.
        logD(
            "CurrentIntervalMapper",
            DebugMessage.publicMessage("[CurrentInterval] Stored and synced Energy Items of current BootCycle:")
        )
        bootCycleLogsItems.forEach { item ->
            logD(
                "CurrentIntervalMapper",
                DebugMessage.publicMessage("[CurrentInterval] "),
                DebugMessage.privateMessage(item)
            )
        }
        return (request.liveValuesResult.samEnergy?.let { samEnergy ->
            processIntervalLogContext(
                request,
                bootCycleLogsItems
            )?.let { context ->
                HealthLog.Item(
                    context = context,
                    value = processEnergyValue(
                        samEnergy,
                        bootCycleLogsItems.numeric(MetricType.ENERGY),
                        context.interval.duration
                    )
                )
            }
        }).also { item ->
            logD(
                "CurrentIntervalMapper",
                DebugMessage.publicMessage("[CurrentInterval] Processed Energy item result:")
            )
            // Runs through also, so a null result is logged too.
            logD(
                "CurrentIntervalMapper",
                DebugMessage.publicMessage("[CurrentInterval] "),
                DebugMessage.privateMessage(item)
            )
        }
    }

    fun extractCurrentEnergyItem(
        energy: Energy,
        currentBootCycle: BootCycle,
        deviceInfo: DeviceInfo,
        bootCycleLogsItems: List<HealthLog.Item<Energy>>
    ): HealthLog.Item<Energy>? {
        // Unlike the request path, this overload subtracts the whole stored Energy sum, resting
        // included, instead of recomputing resting.
        return processIntervalLogContext(
            currentBootCycle,
            deviceInfo,
            bootCycleLogsItems
        )?.let { context ->
            HealthLog.Item(
                context = context,
                value = energy - bootCycleLogsItems.numeric(MetricType.ENERGY)
            )
        }
    }

    fun extractCurrentWearingTimeItem(
        wearingTime: WearingTime,
        currentBootCycle: BootCycle,
        deviceInfo: DeviceInfo,
        bootCycleLogsItems: List<HealthLog.Item<WearingTime>>
    ): HealthLog.Item<WearingTime>? {
        // Wearing time has only this overload; its stored total is fetched under
        // MetricType.USAGE_TIME.
        return processIntervalLogContext(
            currentBootCycle,
            deviceInfo,
            bootCycleLogsItems
        )?.let { context ->
            HealthLog.Item(
                context = context,
                value = wearingTime - bootCycleLogsItems.numeric(MetricType.USAGE_TIME)
            )
        }
    }

    private fun <T : HealthValue<T>> processIntervalLogContext(
        request: CurrentIntervalMappingRequest,
        bootCycleLogsItems: List<HealthLog.Item<T>>
    ): DeviceLogItemContext? {
        // Unpacks the request's boot cycle and device info for the overload below.
        return processIntervalLogContext(
            currentBootCycle = request.currentBootCycle,
            deviceInfo = request.deviceInfo,
            bootCycleLogsItems = bootCycleLogsItems
        )
    }

    // Context for the part of the discharging time not yet covered by logged items,
    // ending where charging started; null if nothing remains.
    private fun <T : HealthValue<T>> processIntervalLogContext(
        currentBootCycle: BootCycle,
        deviceInfo: DeviceInfo,
        bootCycleLogsItems: List<HealthLog.Item<T>>
    ): DeviceLogItemContext? {
        // The stored items' total duration is both how much discharging time is already covered
        // and the start offset of the new interval.
        val totalDutation = bootCycleLogsItems.totalDuration()
        // Example: 3600 of discharging time with stored items totalling 3000 leaves 600.
        val remainingDuration = currentBootCycle.dischargingDuration - totalDutation
        // Charging is taken to sit at the end of the cycle, so charging starts chargingDuration
        // seconds before the reconstructed end; an end T with 1800 of charging gives T minus 1800
        // seconds.
        val lastCharging =
            currentBootCycle
                .reconstructedTime
                .end
                .minusSeconds(
                    currentBootCycle.chargingDuration.toLong()
                )
        // sign is 1 only for a strictly positive remainder. Zero, or stored items exceeding the
        // discharging time, returns null, and every caller then returns null.
        return if (remainingDuration.sign == 1) {
            // The reconstructed window ends at lastCharging and starts remainingDuration seconds
            // earlier, e.g. 600 seconds before. It is marked EXACT and has no sequence number.
            DeviceLogItemContext(
                interval = DeviceLogItemContext.Interval(
                    bootCycleId = currentBootCycle.id,
                    startTime = totalDutation,
                    duration = remainingDuration
                ),
                reconstructedTime = ReconstructedTime(
                    start = lastCharging.minusSeconds(
                        remainingDuration.toLong()
                    ),
                    end = lastCharging,
                    accuracy = ReconstructedTime.Accuracy.EXACT
                ),
                sequenceNumber = null,
                deviceInfo = deviceInfo
            )
        } else {
            null
        }
    }

    /**
     * Normal and both exercise fields are live minus stored. Resting is recomputed from the live
     * basal metabolic rate over the interval length, so stored resting energy plays no part.
     */
    private fun processEnergyValue(
        liveSamEnergy: LiveEnergyExpenditureV2,
        storageEnergy: Energy,
        intervalDuration: Int
    ): Energy {
        // intervalDuration is the context's remaining uncovered duration, so resting energy scales
        // with the length of the tail interval.
        val roundedBMRPerSecond =
            HealthProfileUtils.calculateBmrPerDuration(
                bmr = liveSamEnergy.basalMetabolicRate,
                duration = intervalDuration.toLong()
            )
        return Energy(
            normal = liveSamEnergy.normal - storageEnergy.normal,
            resting = roundedBMRPerSecond,
            exerciseAutomatic = liveSamEnergy.exerciseMinutesAutomatic - storageEnergy.exerciseAutomatic,
            exerciseManual = liveSamEnergy.exerciseMinutesManual - storageEnergy.exerciseManual
        )
    }
}
