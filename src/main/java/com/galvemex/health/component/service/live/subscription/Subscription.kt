package com.galvemex.health.component.service.live.subscription

import com.galvemex.health.common.Result
import com.galvemex.health.model.DeviceInfo
import com.galvemex.health.model.LiveValue
import com.galvemex.health.model.log.HealthValue

/**
 * Receives the live values of one request, per device, each time they are read.
 */
interface Subscription<T : HealthValue<T>> {
    fun onNext(result: Map<DeviceInfo, Result<LiveValue<T>>>)
}
