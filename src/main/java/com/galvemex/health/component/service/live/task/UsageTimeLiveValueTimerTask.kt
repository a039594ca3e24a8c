/*
 * Publishes wearing time for each device in the live result, but the published value comes from
 * the persisted total and not from the live reading. On each run the task asks UsageTimeService
 * for the total from the request's start date through the end of today. It then maps every live
 * entry to the stored total for the same device. A single-shot request unsubscribes itself after
 * its first delivery.
 */
package com.galvemex.health.component.service.live.task

import com.galvemex.health.common.Result
import com.galvemex.health.common.map
import com.galvemex.health.component.service.UsageTimeService
import com.galvemex.health.component.service.live.HealthLiveDataRequest
import com.galvemex.health.component.service.live.manager.sharedresult.SingleTypeSharedResultManager
import com.galvemex.health.component.service.live.subscription.Subscription
import com.galvemex.health.data.DataCoordinator
import com.galvemex.health.device.DeviceManager
import com.galvemex.health.features.SupportedFeaturesHandler
import com.galvemex.health.log.HealthDataRequest
import com.galvemex.health.logger.debugging.DebugMessage
import com.galvemex.health.logger.logD
import com.galvemex.health.model.DeviceInfo
import com.galvemex.health.model.LiveValue
import com.galvemex.health.model.LiveValueInternal
import com.galvemex.health.model.log.WearingTime
import com.galvemex.health.utils.DateTimeUtils
import java.util.Date
import kotlinx.coroutines.runBlocking

internal class UsageTimeLiveValueTimerTask(
    sharedResult: SingleTypeSharedResultManager<WearingTime>,
    deviceManager: DeviceManager,
    coordinator: DataCoordinator,
    featuresHandler: SupportedFeaturesHandler,
    request: HealthLiveDataRequest,
    subscription: Subscription<WearingTime>,
    unsubscribeClosure: (suspend () -> Unit)
) : SubscriptionTask<WearingTime, WearingTime>(sharedResult, deviceManager, coordinator, subscription, unsubscribeClosure, request) {

    companion object {
        private const val LOG_TAG = "UsageTimeLiveValueTT"
    }

    /**
     * Built once per task from the same device manager, coordinator and features handler the task
     * receives, so every run queries the same service instance.
     */
    private val usageTimeService: UsageTimeService = UsageTimeService(deviceManager, coordinator, featuresHandler)

    override fun taskRun(liveResult: Map<DeviceInfo, Result<LiveValueInternal<WearingTime>>>) {
        // The range runs to the end of the current day so that anything already stored for today
        // counts toward the total.
        val currentDate = DateTimeUtils.getEndOfDay(Date())
        val dataRequest = HealthDataRequest.Builder(request.type)
            .setTimeRange(request.from, currentDate)
            .build()
        // runBlocking holds the timer thread until the total arrives; the result is looked up by
        // DeviceInfo below.
        val persistedResult = runBlocking { usageTimeService.total(dataRequest, request.isCombined) }

        logD(LOG_TAG, DebugMessage.publicMessage("Received live values for ${request.type}"))
        liveResult.logLiveResults(LOG_TAG)
        persistedResult.logPersistedResult(LOG_TAG)

        // The live value itself is discarded, so a live Failure stays a Failure. A device with a
        // live Success but no persisted entry gets WearingTime.INITIAL.
        val totalResult = liveResult.mapValues {
            it.value.map { liveValueInternal ->
                LiveValue(value = persistedResult[it.key ] ?: WearingTime.INITIAL)
            }
        }
        subscription.onNext(totalResult)
        // Unsubscribing only after onNext makes sure a single-shot subscriber receives exactly one
        // result.
        if (request.isSingleShot) {
            runBlocking { unsubscribeClosure() }
        }
    }
}
