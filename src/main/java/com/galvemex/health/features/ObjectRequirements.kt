/*
 * Describes which device objects a feature needs, as trees of requirements joined with Composite
 * whose leaves are Simple sets of DeviceObjectId. Each feature-level value extends a shared base.
 * Every tree here reaches chargingPeriodObjects, so a device that fails chargingPeriodObjects
 * fails every requirement in this file.
 */
package com.galvemex.health.features

import com.galvemex.communicationtypes.generated.DeviceObjectId

interface ObjectRequirements {

    /**
     * Receives the object ids a device reports and returns whether this requirement accepts them.
     */
    fun isSatisfiedBy(objectIds: List<DeviceObjectId>): Boolean
}

val chargingPeriodObjects = Simple(
    setOf(
        DeviceObjectId.CHARGING_PERIODS,
        DeviceObjectId.CHARGING_PERIODS_TIME_TABLE
    )
)

/**
 * Serves as the base for the boot-time, double-tap and exercise-minute usage requirements below,
 * each of which adds one table.
 */
val usagePeriodsBasicObjects = Composite(
    chargingPeriodObjects,
    Simple(
        setOf(
            DeviceObjectId.USAGE_PERIODS,
            DeviceObjectId.USAGE_PERIODS_TIME_TABLE
        )
    )
)

val usagePeriodsBootTimeObjects = Composite(
    usagePeriodsBasicObjects,
    Simple(setOf(DeviceObjectId.USAGE_PERIODS_UNIX_TIME_OF_BOOT_TABLE))
)

val usagePeriodsDoubleTapStats = Composite(
    usagePeriodsBasicObjects,
    Simple(setOf(DeviceObjectId.USAGE_PERIODS_DOUBLE_TAP_STATS_TABLE))
)

val usagePeriodsExerciseMinutes = Composite(
    usagePeriodsBasicObjects,
    Simple(setOf(DeviceObjectId.USAGE_PERIODS_EXERCISE_MINUTES_TABLE))
)

/**
 * Serves as the base for every interval-logging metric and, through them, for most live metrics.
 */
val basicIntervalLoggingObjects = Composite(
    chargingPeriodObjects,
    Simple(
        setOf(
            DeviceObjectId.INTERVAL_LOGGING,
            DeviceObjectId.INTERVAL_LOGGING_TIME_TABLE
        )
    )
)

val intervalLoggingStepCountObjects = Composite(
    basicIntervalLoggingObjects,
    Simple(setOf(DeviceObjectId.INTERVAL_LOGGING_STEP_COUNT_TABLE))
)

val intervalLoggingDistanceObjects = Composite(
    basicIntervalLoggingObjects,
    Simple(
        setOf(
            DeviceObjectId.INTERVAL_LOGGING_WALKING_DISTANCE_TABLE,
            DeviceObjectId.INTERVAL_LOGGING_RUNNING_DISTANCE_TABLE
        )
    )
)

/**
 * The two versioned streaming tables are passed as atLeastOneOfRequired instead of the positional
 * set the other leaves use.
 */
val intervalLoggingStreamingTimeObjects = Composite(
    basicIntervalLoggingObjects,
    Simple(
        atLeastOneOfRequired = setOf(
            DeviceObjectId.INTERVAL_LOGGING_STREAMING_USAGE_TABLE_V2,
            DeviceObjectId.INTERVAL_LOGGING_STREAMING_USAGE_TABLE_V3
        )
    )
)

val intervalLoggingAmbientTimeObjects = Composite(
    basicIntervalLoggingObjects,
    Simple(setOf(DeviceObjectId.INTERVAL_LOGGING_AMBIENT_CLASSIFICATION_TABLE))
)

val intervalLoggingActivityTimeObjects = Composite(
    basicIntervalLoggingObjects,
    Simple(setOf(DeviceObjectId.INTERVAL_LOGGING_ACTIVITY_TIME_TABLE))
)

val intervalLoggingEnergyObjects = Composite(
    basicIntervalLoggingObjects,
    Simple(
        setOf(
            DeviceObjectId.BASAL_METABOLIC_RATE,
            DeviceObjectId.INTERVAL_LOGGING_ENERGY_EXPENDITURE_TABLE
        )
    )
)

/**
 * Serves as the base for temperature logging and live heart rate, which both add to it.
 */
val heartRateLoggingObjects = Composite(
    chargingPeriodObjects,
    Simple(
        setOf(
            DeviceObjectId.HEART_RATE_MEASUREMENTS_STATUS,
            DeviceObjectId.HEART_RATE_MEASUREMENTS_TABLE
        )
    )
)

val temperatureLoggingObjects = Composite(
    heartRateLoggingObjects,
    Simple(setOf(DeviceObjectId.HEART_RATE_MEASUREMENTS_TEMPERATURE_TABLE))
)

/**
 * Live usage time needs only charging periods plus TIME_SINCE_REBOOT, not the usage period
 * objects.
 */
val liveUsageTimeObjects = Composite(
    chargingPeriodObjects,
    Simple(setOf(DeviceObjectId.TIME_SINCE_REBOOT))
)

/**
 * Worked chain: this accepts an id list only if charging periods, interval logging, the step count
 * table and LIVE_STEP_COUNT all pass, so live step count also needs logged step count.
 */
val liveStepCountRequiredObjects = Composite(
    intervalLoggingStepCountObjects,
    Simple(setOf(DeviceObjectId.LIVE_STEP_COUNT))
)

val liveActivityTimeRequiredObjects = Composite(
    intervalLoggingActivityTimeObjects,
    Simple(setOf(DeviceObjectId.LIVE_ACTIVITY_TIME))
)

val liveDistanceRequiredObjects = Composite(
    intervalLoggingDistanceObjects,
    Simple(
        setOf(
            DeviceObjectId.LIVE_RUNNING_DISTANCE,
            DeviceObjectId.LIVE_WALKING_DISTANCE
        )
    )
)

val liveEnergyRequiredObjects = Composite(
    intervalLoggingEnergyObjects,
    Simple(setOf(DeviceObjectId.LIVE_ENERGY_EXPENDITURE_V2))
)

val liveAmbientTimeRequiredObjects = Composite(
    intervalLoggingAmbientTimeObjects,
    Simple(setOf(DeviceObjectId.LIVE_AMBIENT_CLASSIFICATION))
)

/**
 * Like its logging base, the live streaming leaf uses atLeastOneOfRequired for its two versions.
 */
val liveStreamingTimeRequiredObjects = Composite(
    intervalLoggingStreamingTimeObjects,
    Simple(
        atLeastOneOfRequired = setOf(
            DeviceObjectId.LIVE_STREAMING_USAGE,
            DeviceObjectId.LIVE_STREAMING_USAGE_V2
        )
    )
)

val liveHeartRateRequiredObjects = Composite(
    heartRateLoggingObjects,
    Simple(
        setOf(
            DeviceObjectId.HEART_RATE_STREAM_DATA,
            DeviceObjectId.HEART_RATE_STREAM_START_ACTION
        )
    )
)
