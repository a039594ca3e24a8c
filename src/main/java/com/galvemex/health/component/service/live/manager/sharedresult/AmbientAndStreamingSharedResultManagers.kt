package com.galvemex.health.component.service.live.manager.sharedresult

import com.galvemex.health.common.Result
import com.galvemex.health.component.service.sync.HealthError
import com.galvemex.health.model.DeviceInfo
import com.galvemex.health.model.LiveValueInternal
import com.galvemex.health.model.log.AmbientAndStreamingTime
import com.galvemex.health.model.log.AmbientTimeStatistics
import com.galvemex.health.model.log.HealthValue
import com.galvemex.health.model.log.StreamingTime

/**
 * One part of the ambient and streaming time that one polling manager reads for both; a device
 * that gave no such part fails as unsupported. Timeout and cancel go to the polling manager, whose
 * subscription manager keeps them for both parts.
 */
internal abstract class AmbientOrStreamingSharedResultManager<T : HealthValue<T>>(
    private val manager: SingleTypeSharedResultManager<AmbientAndStreamingTime>,
    private val part: (AmbientAndStreamingTime) -> T?,
) : SharedLiveResultManager<T, AmbientAndStreamingTime> {
    override fun fetchResult(): Map<DeviceInfo, Result<LiveValueInternal<T>>> =
        manager.fetchResult().mapValues { (_, result) ->
            when (result) {
                is Result.Failure -> Result.Failure(result.error)
                is Result.Success -> part(result.result.value)
                    ?.let { Result.Success(LiveValueInternal(it, result.result.serviceData)) }
                    ?: Result.Failure(HealthError.InvalidRequest(reason = HealthError.InvalidRequestReason.Unsupported))
            }
        }

    override fun updateTimeout(timeout: Double) = manager.updateTimeout(timeout)

    override fun cancel() = manager.cancel()
}

internal class AmbientTimeSharedResultManager(
    manager: SingleTypeSharedResultManager<AmbientAndStreamingTime>,
) : AmbientOrStreamingSharedResultManager<AmbientTimeStatistics>(manager, {
    it.ambientTime?.run {
        AmbientTimeStatistics(speechInQuiet, quiet, speechInNoise, noise, reverberantSpeech, inCar, music)
    }
})

internal class StreamingTimeSharedResultManager(
    manager: SingleTypeSharedResultManager<AmbientAndStreamingTime>,
) : AmbientOrStreamingSharedResultManager<StreamingTime>(manager, { it.streamingTime })
