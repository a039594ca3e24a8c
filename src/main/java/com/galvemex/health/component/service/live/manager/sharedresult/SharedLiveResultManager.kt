package com.galvemex.health.component.service.live.manager.sharedresult

import com.galvemex.health.common.Result
import com.galvemex.health.model.DeviceInfo
import com.galvemex.health.model.LiveValueInternal
import com.galvemex.health.model.log.HealthValue

/**
 * The live result of one task type, shared by all its subscribers: values of type [T], read from
 * the devices as [R].
 */
internal interface SharedLiveResultManager<T : HealthValue<T>, R : HealthValue<R>> {
    fun fetchResult(): Map<DeviceInfo, Result<LiveValueInternal<T>>>

    /** A read younger than [timeout] seconds is handed out again instead of reading anew. */
    fun updateTimeout(timeout: Double)

    fun cancel()
}

/** A shared result whose values are read as they are handed out. */
internal interface SingleTypeSharedResultManager<T : HealthValue<T>> : SharedLiveResultManager<T, T>
