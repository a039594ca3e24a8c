package com.galvemex.health.component.service.live.task

import com.galvemex.health.data.DataCoordinator
import com.galvemex.health.model.DeviceInfo
import java.util.TimerTask

/**
 * The devices send heart rates for [timeout] seconds after each start; this task starts them
 * again before that ends, as long as it is scheduled.
 */
internal class HeartRateTimeoutTask(
    private val timeout: Int,
    private val dataCoordinator: DataCoordinator,
    val devices: List<DeviceInfo>,
    val isCombined: Boolean,
) : TimerTask() {
    override fun run() {
        dataCoordinator.enableLiveHeartRateMeasurements(timeout, devices)
    }
}
