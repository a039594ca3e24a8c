package com.galvemex.health.component.service.live.manager.sharedresult

import com.galvemex.health.common.Result
import com.galvemex.health.component.service.live.LiveHeartRateCollector
import com.galvemex.health.model.DeviceInfo
import com.galvemex.health.model.LiveValueInternal
import com.galvemex.health.model.log.HeartRate

/**
 * Hands out the heart rates the collector received from the device notifications; the device
 * sends them on its own, so there is no read to time out or cancel here.
 */
internal class HeartRateSharedResultManager(
    private val collector: LiveHeartRateCollector,
) : SharedLiveResultManager<HeartRate, HeartRate> {
    override fun fetchResult(): Map<DeviceInfo, Result<LiveValueInternal<HeartRate>>> = collector.sharedResult

    override fun updateTimeout(timeout: Double) = Unit

    override fun cancel() = Unit
}
