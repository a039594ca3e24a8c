package com.galvemex.health.component.service.live.manager

import com.galvemex.health.common.Result
import com.galvemex.health.model.DeviceInfo
import com.galvemex.health.model.LiveValueInternal
import com.galvemex.health.model.log.HealthValue

/** Keeps the live values read from the devices in storage. */
internal interface LiveDataStorageManager {
    suspend fun <T : HealthValue<T>> storeLiveValue(resultMap: Map<DeviceInfo, Result<LiveValueInternal<T>>>)
}
