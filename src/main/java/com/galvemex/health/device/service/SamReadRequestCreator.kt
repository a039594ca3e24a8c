/*
 * Builds the SamReadRequest values the health services send to a device, with one factory per
 * device object. Status objects, device settings and live values become Singular requests that
 * name only a DeviceObjectId. Log tables become Array requests whose start index and element count
 * come from a SamReadRequestPointer. All factories funnel into the three private helpers at the
 * bottom. liveValueFor and liveValuesFor map metric types onto lists of live requests, picking the
 * streaming object version from what the device reports it supports.
 */
package com.galvemex.health.device.service

import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.health.MetricType
import com.galvemex.health.device.internal.HCHealthDevice
import com.galvemex.health.device.samaccess.SamReadRequest
import com.galvemex.health.device.samaccess.SamReadRequestPointer

/**
 * Holds no state; every call constructs a fresh request from its arguments alone.
 */
internal object SamReadRequestCreator {
    fun chargingPeriodsSeqNumbers(): SamReadRequest {
        return createSingularReadRequest(DeviceObjectId.CHARGING_PERIODS)
    }

    fun chargingPeriodsTimeTable(context: SamReadRequestPointer): SamReadRequest {
        return createArrayReadRequest(DeviceObjectId.CHARGING_PERIODS_TIME_TABLE, context)
    }

    fun usagePeriodsSeqNumbers(): SamReadRequest {
        return createSingularReadRequest(DeviceObjectId.USAGE_PERIODS)
    }

    fun usagePeriodsTimeTable(context: SamReadRequestPointer): SamReadRequest {
        return createArrayReadRequest(DeviceObjectId.USAGE_PERIODS_TIME_TABLE, context)
    }

    fun usagePeriodsBootTime(context: SamReadRequestPointer): SamReadRequest {
        return createArrayReadRequest(DeviceObjectId.USAGE_PERIODS_UNIX_TIME_OF_BOOT_TABLE, context)
    }

    fun doubleTapStatsTable(context: SamReadRequestPointer): SamReadRequest {
        return createArrayReadRequest(DeviceObjectId.USAGE_PERIODS_DOUBLE_TAP_STATS_TABLE, context)
    }

    fun usagePeriodsExerciseMinutes(context: SamReadRequestPointer): SamReadRequest {
        return createArrayReadRequest(DeviceObjectId.USAGE_PERIODS_EXERCISE_MINUTES_TABLE, context)
    }

    fun intervalLoggingSeqNumbers(): SamReadRequest {
        return createSingularReadRequest(DeviceObjectId.INTERVAL_LOGGING)
    }

    fun intervalLoggingTimeTable(context: SamReadRequestPointer): SamReadRequest {
        return createArrayReadRequest(DeviceObjectId.INTERVAL_LOGGING_TIME_TABLE, context)
    }

    fun intervalLoggingStepCountTable(context: SamReadRequestPointer): SamReadRequest {
        return createArrayReadRequest(DeviceObjectId.INTERVAL_LOGGING_STEP_COUNT_TABLE, context)
    }

    fun intervalLoggingWalkingDistanceTable(context: SamReadRequestPointer): SamReadRequest {
        return createArrayReadRequest(DeviceObjectId.INTERVAL_LOGGING_WALKING_DISTANCE_TABLE, context)
    }

    fun intervalLoggingRunningDistanceTable(context: SamReadRequestPointer): SamReadRequest {
        return createArrayReadRequest(DeviceObjectId.INTERVAL_LOGGING_RUNNING_DISTANCE_TABLE, context)
    }

    /**
     * Both the V2 and V3 streaming tables are offered here; this object does not choose between
     * them, so the caller picks which one to read.
     */
    fun intervalLoggingStreamingTimeV2Table(context: SamReadRequestPointer): SamReadRequest {
        return createArrayReadRequest(
            DeviceObjectId.INTERVAL_LOGGING_STREAMING_USAGE_TABLE_V2,
            context
        )
    }

    fun intervalLoggingStreamingTimeV3Table(context: SamReadRequestPointer): SamReadRequest {
        return createArrayReadRequest(
            DeviceObjectId.INTERVAL_LOGGING_STREAMING_USAGE_TABLE_V3,
            context
        )
    }

    fun intervalLoggingAmbientTimeTable(context: SamReadRequestPointer): SamReadRequest {
        return createArrayReadRequest(
            DeviceObjectId.INTERVAL_LOGGING_AMBIENT_CLASSIFICATION_TABLE,
            context
        )
    }

    fun intervalLoggingActivityTimeTable(context: SamReadRequestPointer): SamReadRequest {
        return createArrayReadRequest(DeviceObjectId.INTERVAL_LOGGING_ACTIVITY_TIME_TABLE, context)
    }

    fun intervalLoggingEnergyTable(context: SamReadRequestPointer): SamReadRequest {
        return createArrayReadRequest(
            DeviceObjectId.INTERVAL_LOGGING_ENERGY_EXPENDITURE_TABLE,
            context
        )
    }

    fun heartRateLoggingSeqNumbers(): SamReadRequest {
        return createSingularReadRequest(DeviceObjectId.HEART_RATE_MEASUREMENTS_STATUS)
    }

    fun heartRateMeasurementsTable(context: SamReadRequestPointer): SamReadRequest {
        return createArrayReadRequest(DeviceObjectId.HEART_RATE_MEASUREMENTS_TABLE, context)
    }

    fun heartRateMeasurementsTemperatureTable(context: SamReadRequestPointer): SamReadRequest {
        return createArrayReadRequest(
            DeviceObjectId.HEART_RATE_MEASUREMENTS_TEMPERATURE_TABLE,
            context
        )
    }

    fun fittingId(): SamReadRequest {
        return createSingularReadRequest(DeviceObjectId.FITTING_ID)
    }

    fun phoneEarSide(): SamReadRequest {
        return createSingularReadRequest(DeviceObjectId.PHONE_EAR_SIDE)
    }

    fun currentBootCycle(): SamReadRequest {
        return createSingularReadRequest(DeviceObjectId.BOOT_CYCLE_ID)
    }

    fun basalMetabolicRate(): SamReadRequest {
        return createSingularReadRequest(DeviceObjectId.BASAL_METABOLIC_RATE)
    }

    fun batteryChargingState(): SamReadRequest {
        return createSingularReadRequest(DeviceObjectId.BATTERY_CHARGING_STATE)
    }

    /**
     * Despite the name, the request names the TIME_SINCE_REBOOT object. liveValueFor adds it for
     * ENERGY and USAGE_TIME, and liveValuesFor adds it only for USAGE_TIME.
     */
    fun currentBootCycleStartTime(): SamReadRequest {
        return createSingularReadRequest(DeviceObjectId.TIME_SINCE_REBOOT)
    }

    fun liveStepCount(): SamReadRequest {
        return createSingularReadRequest(DeviceObjectId.LIVE_STEP_COUNT)
    }

    fun liveWalkingDistance(): SamReadRequest {
        return createSingularReadRequest(DeviceObjectId.LIVE_WALKING_DISTANCE)
    }

    fun liveRunningDistance(): SamReadRequest {
        return createSingularReadRequest(DeviceObjectId.LIVE_RUNNING_DISTANCE)
    }

    /**
     * Uses the V2 energy object, with no fallback to another version as there is for streaming
     * time.
     */
    fun liveEnergyExpenditure(): SamReadRequest {
        return createSingularReadRequest(DeviceObjectId.LIVE_ENERGY_EXPENDITURE_V2)
    }

    fun liveActivityTime(): SamReadRequest {
        return createSingularReadRequest(DeviceObjectId.LIVE_ACTIVITY_TIME)
    }

    fun liveAmbientTime(): SamReadRequest {
        return createSingularReadRequest(DeviceObjectId.LIVE_AMBIENT_CLASSIFICATION)
    }

    fun liveStreamingTimeV1(): SamReadRequest {
        return createSingularReadRequest(DeviceObjectId.LIVE_STREAMING_USAGE)
    }

    fun liveStreamingTimeV2(): SamReadRequest {
        return createSingularReadRequest(DeviceObjectId.LIVE_STREAMING_USAGE_V2)
    }

    /**
     * Returns the requests for one metric's live value. The list always starts with
     * batteryChargingState, then adds the metric's objects in a fixed order; for example, DISTANCE
     * yields three requests: charging state, walking distance, running distance. Metric types
     * without a branch, such as AMBIENT_TIME_STATISTICS, throw IllegalArgumentException with no
     * message before anything is returned.
     */
    @Throws(IllegalArgumentException::class)
    fun liveValueFor(
        device: HCHealthDevice,
        metricType: MetricType,
    ): List<SamReadRequest> {
        return buildList {
            // Added first for every metric; for an unsupported metric the throw below still
            // discards the whole list.
            add(batteryChargingState())
            when (metricType) {
                MetricType.DISTANCE -> {
                    add(liveWalkingDistance())
                    add(liveRunningDistance())
                }

                MetricType.ACTIVITY_LEVEL_TIME -> add(liveActivityTime())
                MetricType.AMBIENT_TIME -> add(liveAmbientTime())
                MetricType.ENERGY -> {
                    // ENERGY also requests the time since reboot, placed ahead of the energy
                    // value, so the list is charging state, boot time, energy.
                    add(currentBootCycleStartTime())
                    add(liveEnergyExpenditure())
                }

                MetricType.USAGE_TIME -> add(currentBootCycleStartTime())
                MetricType.STREAMING_TIME -> when {
                    // isObjectSupported is checked on each call, so the same metric can yield V2
                    // for one device and V1 for another.
                    device.isObjectSupported(DeviceObjectId.LIVE_STREAMING_USAGE_V2) -> add(
                        liveStreamingTimeV2()
                    )
                    // Priority 2 is STREAMING_TIME_V1
                    else -> add(liveStreamingTimeV1())
                }

                MetricType.STEP_COUNT -> add(liveStepCount())

                else -> throw IllegalArgumentException()
            }
        }
    }

    fun liveValuesFor(
        device: HCHealthDevice,
        metricTypesList: List<MetricType>,
    ): List<SamReadRequest> {
        return buildList {
            metricTypesList.forEach { metricType ->
                when (metricType) {
                    MetricType.DISTANCE -> {
                        add(liveWalkingDistance())
                        add(liveRunningDistance())
                    }

                    MetricType.STEP_COUNT -> add(liveStepCount())
                    // AMBIENT_TIME_STATISTICS is accepted here and reads the same live ambient
                    // object, whereas liveValueFor rejects it.
                    MetricType.AMBIENT_TIME, MetricType.AMBIENT_TIME_STATISTICS -> add(
                        liveAmbientTime(),
                    )

                    // Unlike liveValueFor, ENERGY adds only the energy request, without the
                    // time-since-reboot read.
                    MetricType.ENERGY -> add(liveEnergyExpenditure())
                    MetricType.ACTIVITY_LEVEL_TIME -> add(liveActivityTime())
                    MetricType.USAGE_TIME -> add(currentBootCycleStartTime())
                    MetricType.STREAMING_TIME -> when {
                        device.isObjectSupported(DeviceObjectId.LIVE_STREAMING_USAGE_V2) -> add(
                            liveStreamingTimeV2(),
                        )
                        // Priority 2 is STREAMING_TIME_V1
                        else -> add(liveStreamingTimeV1())
                    }

                    else -> throw IllegalArgumentException()
                }
            }
        }
    }

    /**
     * Converts the pointer's offset and count to UShort. The conversion keeps only the low 16
     * bits, so an offset of 65536 becomes 0, and nothing here checks the range.
     */
    private fun createArrayReadRequest(
        deviceObjectId: DeviceObjectId,
        arrayContext: SamReadRequestPointer,
    ): SamReadRequest.Array =
        createArrayReadRequest(
            deviceObjectId = deviceObjectId,
            startingAt = arrayContext.offset.toUShort(),
            numberOfElements = arrayContext.count.toUShort(),
        )

    /**
     * Builds the Array request from an explicit start index and element count; only the
     * pointer-based overload above calls it.
     */
    private fun createArrayReadRequest(
        deviceObjectId: DeviceObjectId,
        startingAt: UShort,
        numberOfElements: UShort,
    ): SamReadRequest.Array {
        return SamReadRequest.Array(
            deviceObjectId = deviceObjectId,
            startingAt = startingAt,
            numberOfElements = numberOfElements,
        )
    }

    /**
     * Singular requests carry only the object id, so no range is sent.
     */
    private fun createSingularReadRequest(
        deviceObjectId: DeviceObjectId,
    ): SamReadRequest.Singular {
        return SamReadRequest.Singular(
            deviceObjectId = deviceObjectId,
        )
    }
}
