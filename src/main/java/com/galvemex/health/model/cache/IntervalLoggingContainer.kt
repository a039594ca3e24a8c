package com.galvemex.health.model.cache

import com.galvemex.health.model.device.HCIntervalLoggingActivityTime
import com.galvemex.health.model.device.HCIntervalLoggingAmbientTime
import com.galvemex.health.model.device.HCIntervalLoggingEnergy
import com.galvemex.health.model.device.HCIntervalLoggingRunningDistance
import com.galvemex.health.model.device.HCIntervalLoggingStepCount
import com.galvemex.health.model.device.HCIntervalLoggingStreamingTime
import com.galvemex.health.model.device.HCIntervalLoggingTime
import com.galvemex.health.model.device.HCIntervalLoggingWalkingDistance
import com.galvemex.health.model.device.IntervalLoggingBootCycleOwner

/**
 * A simple container for multiple [List]s of interval logging data
 */
data class IntervalLoggingContainer(
    val activityTime: List<HCIntervalLoggingActivityTime>,
    val ambientTime: List<HCIntervalLoggingAmbientTime>,
    val energy: List<HCIntervalLoggingEnergy>,
    val runningDistance: List<HCIntervalLoggingRunningDistance>,
    val stepCount: List<HCIntervalLoggingStepCount>,
    val streamingTime: List<HCIntervalLoggingStreamingTime>,
    val time: List<HCIntervalLoggingTime>,
    val walkingDistance: List<HCIntervalLoggingWalkingDistance>
) {
    /**
     * Returns a [List] of
     * [ActivityTime][com.galvemex.health.model.device.IntervalLoggingBootCycleOwner.ActivityTime]
     * which zips [activityTime] and [time] together.
     */
    fun getActivityTimeBootCycleOwner(): List<IntervalLoggingBootCycleOwner.ActivityTime> {
        // Entries pair with time by position, so activityTime[i] takes the boot cycle of time[i].
        // If time is shorter than activityTime, time[i] throws IndexOutOfBoundsException, and any
        // extra time entries are ignored. An empty activityTime gives an empty result.
        return activityTime.mapIndexed { i, value ->
            IntervalLoggingBootCycleOwner.ActivityTime(time[i].bootCycleId, value)
        }
    }

    /**
     * Returns a [List] of
     * [AmbientTime][com.galvemex.health.model.device.IntervalLoggingBootCycleOwner.AmbientTime]
     * which zips [ambientTime] and [time] together.
     */
    fun getAmbientTimeBootCycleOwner(): List<IntervalLoggingBootCycleOwner.AmbientTime> {
        // Uses the same positional pairing with time, so ambientTime must not be longer than time.
        return ambientTime.mapIndexed { i, value ->
            IntervalLoggingBootCycleOwner.AmbientTime(time[i].bootCycleId, value)
        }
    }

    /**
     * Returns a [List] of
     * [Energy][com.galvemex.health.model.device.IntervalLoggingBootCycleOwner.Energy] which zips
     * [energy] and [time] together.
     */
    fun getEnergyBootCycleOwner(): List<IntervalLoggingBootCycleOwner.Energy> {
        // Uses the same positional pairing with time, so energy must not be longer than time.
        return energy.mapIndexed { i, value ->
            IntervalLoggingBootCycleOwner.Energy(time[i].bootCycleId, value)
        }
    }

    /**
     * Returns a [List] of
     * [RunningDistance][com.galvemex.health.model.device.IntervalLoggingBootCycleOwner.RunningDistance]
     * which zips [runningDistance] and [time] together.
     */
    fun getRunningDistanceBootCycleOwner(): List<IntervalLoggingBootCycleOwner.RunningDistance> {
        // Uses the same positional pairing with time, so runningDistance must not be longer than
        // time.
        return runningDistance.mapIndexed { i, value ->
            IntervalLoggingBootCycleOwner.RunningDistance(time[i].bootCycleId, value)
        }
    }

    /**
     * Returns a [List] of
     * [StepCount][com.galvemex.health.model.device.IntervalLoggingBootCycleOwner.StepCount] which zips
     * [stepCount] and [time] together.
     */
    fun getStepCountBootCycleOwner(): List<IntervalLoggingBootCycleOwner.StepCount> {
        // Uses the same positional pairing with time, so stepCount must not be longer than time.
        return stepCount.mapIndexed { i, value ->
            IntervalLoggingBootCycleOwner.StepCount(time[i].bootCycleId, value)
        }
    }

    /**
     * Returns a [List] of
     * [StreamingTime][com.galvemex.health.model.device.IntervalLoggingBootCycleOwner.StreamingTime]
     * which zips [streamingTime] and [time] together.
     */
    fun getStreamingTimeBootCycleOwner(): List<IntervalLoggingBootCycleOwner.StreamingTime> {
        // Uses the same positional pairing with time, so streamingTime must not be longer than
        // time.
        return streamingTime.mapIndexed { i, value ->
            IntervalLoggingBootCycleOwner.StreamingTime(time[i].bootCycleId, value)
        }
    }

    /**
     * Returns a [List] of
     * [WalkingDistance][com.galvemex.health.model.device.IntervalLoggingBootCycleOwner.WalkingDistance]
     * which zips [walkingDistance] and [time] together.
     */
    fun getWalkingDistanceBootCycleOwner(): List<IntervalLoggingBootCycleOwner.WalkingDistance> {
        // Uses the same positional pairing with time, so walkingDistance must not be longer than
        // time.
        return walkingDistance.mapIndexed { i, value ->
            IntervalLoggingBootCycleOwner.WalkingDistance(time[i].bootCycleId, value)
        }
    }

    /**
     * Returns whether this instance is empty
     */
    fun isEmpty(): Boolean {
        // Data class equality compares the lists by content, so this is true whenever all eight
        // lists are empty, whatever List type holds them.
        return this == EMPTY
    }

    companion object {
        /**
         * Shared all-empty instance that isEmpty compares against.
         */
        val EMPTY = IntervalLoggingContainer(
            emptyList(),
            emptyList(),
            emptyList(),
            emptyList(),
            emptyList(),
            emptyList(),
            emptyList(),
            emptyList()
        )
    }
}
