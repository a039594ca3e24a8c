package com.galvemex.health.component.service.live.task

import com.galvemex.health.component.service.live.HealthLiveDataRequest
import java.util.TimerTask

/** A task run on a timer every [period] seconds of its request. */
internal interface HealthPeriodicalTask {
    val request: HealthLiveDataRequest

    val type: TaskType get() = TaskType.Single(request.type, request.isCombined)

    val period: Double get() = request.frequency

    val periodMillis: Long get() = (period * 1000).toLong()

    fun getTask(): TimerTask
}
