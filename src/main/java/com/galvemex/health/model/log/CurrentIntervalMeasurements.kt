package com.galvemex.health.model.log

import com.galvemex.health.model.bootcycle.BootCycle

/**
 * The values logged so far in the interval the device is logging into, in its current boot
 * cycle. A metric the device does not support is null.
 */
data class CurrentIntervalMeasurements(
    val currentBootCycle: BootCycle,
    val stepCount: HealthLog.Item<StepCount>?,
    val distance: HealthLog.Item<Distance>?,
    val energy: HealthLog.Item<Energy>?,
    val activityLevelTime: HealthLog.Item<ActivityLevelTime>?,
    val ambientTime: HealthLog.Item<AmbientTime>?,
    val streamingTime: HealthLog.Item<StreamingTime>?,
) {
    val items: List<HealthLog.Item<*>>
        get() = listOfNotNull(stepCount, distance, energy, activityLevelTime, ambientTime, streamingTime)
}
