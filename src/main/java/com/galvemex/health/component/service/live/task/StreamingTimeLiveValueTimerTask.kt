/*
 * Builds streaming-time updates on each timer tick. The base task hands in the shared live
 * results, and this task reads the stored total from the request's start date to the end of today.
 * Each device in the live result is then reported with that stored total instead of its live
 * value. A single-shot request unsubscribes after its first delivery.
 */
package com.galvemex.health.component.service.live.task

import com.galvemex.health.common.Result
import com.galvemex.health.common.map
import com.galvemex.health.component.service.MetricService
import com.galvemex.health.component.service.live.HealthLiveDataRequest
import com.galvemex.health.component.service.live.manager.sharedresult.StreamingTimeSharedResultManager
import com.galvemex.health.component.service.live.subscription.Subscription
import com.galvemex.health.data.DataCoordinator
import com.galvemex.health.device.DeviceManager
import com.galvemex.health.features.SupportedFeaturesHandler
import com.galvemex.health.log.HealthDataRequest
import com.galvemex.health.logger.logD
import com.galvemex.health.logger.debugging.DebugMessage
import com.galvemex.health.model.DeviceInfo
import com.galvemex.health.model.LiveValue
import com.galvemex.health.model.LiveValueInternal
import com.galvemex.health.model.log.AmbientAndStreamingTime
import com.galvemex.health.model.log.StreamingTime
import com.galvemex.health.utils.DateTimeUtils
import java.util.Date
import kotlinx.coroutines.runBlocking

internal class StreamingTimeLiveValueTimerTask(
    sharedResult: StreamingTimeSharedResultManager,
    deviceManager: DeviceManager,
    featuresHandler: SupportedFeaturesHandler,
    coordinator: DataCoordinator,
    request: HealthLiveDataRequest,
    subscription: Subscription<StreamingTime>,
    unsubscribeClosure: suspend () -> Unit,
) : SubscriptionTask<AmbientAndStreamingTime, StreamingTime>(
    sharedResult,
    deviceManager,
    coordinator,
    subscription,
    unsubscribeClosure,
    request
) {
    /**
     * Metric service typed to StreamingTime. It is built from the same device manager and
     * coordinator that the base class receives, and it reads persisted totals.
     */
    private val streamingTimeService =
        MetricService<StreamingTime>(deviceManager, coordinator, featuresHandler)

    override fun taskRun(liveResult: Map<DeviceInfo, Result<LiveValueInternal<StreamingTime>>>) {
        // The range ends at the end of the current day, not at the current moment, so the total
        // covers all of today's stored data.
        val endDate = DateTimeUtils.getEndOfDay(Date())
        val dataRequest = HealthDataRequest.Builder(request.type)
            .setTimeRange(request.from, endDate).build()

        // Blocks the timer thread until the totals are read. The result is keyed by device so it
        // can be matched against the live entries below.
        val persistedResult = runBlocking {
            streamingTimeService.total(dataRequest, request.isCombined)
        }

        logD(
            "StreamingTimeLiveValueTT",
            DebugMessage.publicMessage("Received live values for ${request.type}")
        )
        liveResult.logLiveResults("StreamingTimeLiveValueTT")
        persistedResult.logPersistedResult("StreamingTimeLiveValueTT")

        // Only devices in the live result are reported. Each successful entry carries the
        // persisted total for that device, and the live value itself is dropped. A device with no
        // persisted total gets StreamingTime.INITIAL.
        val mergedResult: Map<DeviceInfo, Result<LiveValue<StreamingTime>>> =
            liveResult.mapValues { (deviceInfo, result) ->
                result.map {
                    LiveValue(
                        persistedResult[deviceInfo] ?: StreamingTime.INITIAL
                    )
                }
            }

        subscription.onNext(mergedResult)

        // Unsubscribing right after onNext makes a single-shot request emit exactly once, and the
        // subscriber still receives this tick's result.
        if (request.isSingleShot) {
            runBlocking {
                unsubscribeClosure()
            }
        }
    }
}
