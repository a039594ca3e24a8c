package com.galvemex.health.component.service.live.task

import com.galvemex.health.MetricType

/** The key of the work shared by the subscribers: a metric, combined or per device. */
internal sealed class TaskType {
    abstract val metricType: MetricType
    abstract val isCombined: Boolean

    data class Single(override val metricType: MetricType, override val isCombined: Boolean) : TaskType()

    /** Ambient time statistics and streaming time, which the devices give in one read. */
    data class Multi(override val isCombined: Boolean) : TaskType() {
        override val metricType: MetricType get() = MetricType.AMBIENT_TIME_STATISTICS
    }

    fun adjustToMultiTaskType(): TaskType = Multi(isCombined)
}
