/*
 * Turns each live result that a shared result manager hands out into what one subscriber receives.
 * The total tasks build a stored-data request from request.from to the end of today, read the
 * persisted totals by blocking, and emit per device either that total or the live value. The
 * heart-rate task passes the live values on unchanged. After emitting, a single-shot request runs
 * its unsubscribe closure, also by blocking, so the subscriber always gets its one value first.
 * The concrete total tasks differ only in the total function they pass in and in the unchecked
 * casts that fit the shared result and the subscription to their metric.
 */
package com.galvemex.health.component.service.live.task

import com.galvemex.health.common.Result
import com.galvemex.health.common.map
import com.galvemex.health.component.service.MetricService
import com.galvemex.health.component.service.energy.EnergyService
import com.galvemex.health.component.service.live.HealthLiveDataRequest
import com.galvemex.health.component.service.live.manager.sharedresult.AmbientTimeSharedResultManager
import com.galvemex.health.component.service.live.manager.sharedresult.HeartRateSharedResultManager
import com.galvemex.health.component.service.live.manager.sharedresult.SharedLiveResultManager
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
import com.galvemex.health.model.log.ActivityLevelTime
import com.galvemex.health.model.log.AmbientAndStreamingTime
import com.galvemex.health.model.log.AmbientTimeStatistics
import com.galvemex.health.model.log.Distance
import com.galvemex.health.model.log.Energy
import com.galvemex.health.model.log.HealthValue
import com.galvemex.health.model.log.HeartRate
import com.galvemex.health.model.log.RawAmbientTime
import com.galvemex.health.model.log.StepCount
import com.galvemex.health.utils.DateTimeUtils
import java.util.Date
import kotlinx.coroutines.runBlocking

/**
 * Emits, per device that the live read reached, the total persisted from request.from to the end
 * of today (the shared result stores each live read as the current interval first); a device
 * without a persisted total gets its live value.
 */
internal abstract class TotalLiveValueTimerTask<R : HealthValue<R>, T : HealthValue<T>>(
    sharedResult: SharedLiveResultManager<T, R>,
    deviceManager: DeviceManager,
    coordinator: DataCoordinator,
    subscription: Subscription<T>,
    unsubscribeClosure: suspend () -> Unit,
    request: HealthLiveDataRequest,
    private val total: suspend (HealthDataRequest, Boolean) -> Map<DeviceInfo, T>,
) : SubscriptionTask<R, T>(sharedResult, deviceManager, coordinator, subscription, unsubscribeClosure, request) {

    /**
     * Runs once per live result handed in and blocks its thread twice: on the store read and, for
     * a single-shot request, on the unsubscribe.
     */
    override fun taskRun(liveResult: Map<DeviceInfo, Result<LiveValueInternal<T>>>) {
        // The end of the range comes from Date() on each run, so a task still running after
        // midnight reads up to the end of the new day.
        val dataRequest = HealthDataRequest.Builder(request.type)
            .setTimeRange(request.from, DateTimeUtils.getEndOfDay(Date())).build()
        // runBlocking bridges the suspending total into this non-suspending override; the calling
        // thread waits until the store read ends.
        val persistedResult = runBlocking { total(dataRequest, request.isCombined) }
        // The runtime class name, so the log names the concrete task, for example
        // StepCountLiveValueTimerTask, and not this base class.
        val tag = javaClass.simpleName
        logD(tag, DebugMessage.publicMessage("Received live values for ${request.type}"))
        liveResult.logLiveResults(tag)
        persistedResult.logPersistedResult(tag)

        // The output has the keys of liveResult only; a device found in the store but absent from
        // the live read is not emitted. For example, live 120 steps with a persisted total of
        // 5,000 emits 5,000, while a device with no persisted entry emits its 120.
        subscription.onNext(liveResult.mapValues { (deviceInfo, result) ->
            result.map { LiveValue(persistedResult[deviceInfo] ?: it.value) }
        })
        // Unsubscribing comes after onNext, so a single-shot subscriber receives exactly this
        // emission before it is removed.
        if (request.isSingleShot) {
            runBlocking { unsubscribeClosure() }
        }
    }
}

/**
 * Only the interface is checked at run time; T is erased, so a manager of another metric passes
 * here and fails only when its values are used.
 */
@Suppress("UNCHECKED_CAST")
private fun <T : HealthValue<T>> SharedLiveResultManager<*, *>.single() = this as SingleTypeSharedResultManager<T>

/**
 * The type argument is erased, so this cast cannot fail here; a subscription of the wrong metric
 * fails only when onNext handles a value.
 */
@Suppress("UNCHECKED_CAST")
private fun <T : HealthValue<T>> Subscription<*>.typed() = this as Subscription<T>

/**
 * Totals come from a MetricService of StepCount, which each task builds for itself.
 */
internal class StepCountLiveValueTimerTask(
    sharedResult: SharedLiveResultManager<*, *>,
    deviceManager: DeviceManager,
    supportedFeaturesHandler: SupportedFeaturesHandler,
    dataCoordinator: DataCoordinator,
    request: HealthLiveDataRequest,
    subscription: Subscription<*>,
    unsubscribeClosure: suspend () -> Unit,
) : TotalLiveValueTimerTask<StepCount, StepCount>(
    sharedResult.single(), deviceManager, dataCoordinator, subscription.typed(), unsubscribeClosure, request,
    MetricService<StepCount>(deviceManager, dataCoordinator, supportedFeaturesHandler)::total,
)

/**
 * The same as the step count task, with Distance totals from its own MetricService.
 */
internal class DistanceLiveValueTimerTask(
    sharedResult: SharedLiveResultManager<*, *>,
    deviceManager: DeviceManager,
    supportedFeaturesHandler: SupportedFeaturesHandler,
    dataCoordinator: DataCoordinator,
    request: HealthLiveDataRequest,
    subscription: Subscription<*>,
    unsubscribeClosure: suspend () -> Unit,
) : TotalLiveValueTimerTask<Distance, Distance>(
    sharedResult.single(), deviceManager, dataCoordinator, subscription.typed(), unsubscribeClosure, request,
    MetricService<Distance>(deviceManager, dataCoordinator, supportedFeaturesHandler)::total,
)

/**
 * Unlike the other total tasks, totals come from EnergyService and not from MetricService.
 */
internal class EnergyLiveValueTimerTask(
    sharedResult: SharedLiveResultManager<*, *>,
    deviceManager: DeviceManager,
    supportedFeaturesHandler: SupportedFeaturesHandler,
    dataCoordinator: DataCoordinator,
    request: HealthLiveDataRequest,
    subscription: Subscription<*>,
    unsubscribeClosure: suspend () -> Unit,
) : TotalLiveValueTimerTask<Energy, Energy>(
    sharedResult.single(), deviceManager, dataCoordinator, subscription.typed(), unsubscribeClosure, request,
    EnergyService(deviceManager, dataCoordinator, supportedFeaturesHandler)::total,
)

/**
 * The same shape, with ActivityLevelTime totals.
 */
internal class ActivityTimeLiveValueTimerTask(
    sharedResult: SharedLiveResultManager<*, *>,
    deviceManager: DeviceManager,
    supportedFeaturesHandler: SupportedFeaturesHandler,
    dataCoordinator: DataCoordinator,
    request: HealthLiveDataRequest,
    subscription: Subscription<*>,
    unsubscribeClosure: suspend () -> Unit,
) : TotalLiveValueTimerTask<ActivityLevelTime, ActivityLevelTime>(
    sharedResult.single(), deviceManager, dataCoordinator, subscription.typed(), unsubscribeClosure, request,
    MetricService<ActivityLevelTime>(deviceManager, dataCoordinator, supportedFeaturesHandler)::total,
)

/**
 * The shared result reads AmbientAndStreamingTime from the devices and hands out
 * AmbientTimeStatistics. The persisted total is read as RawAmbientTime, and its seven ambient
 * fields are copied into AmbientTimeStatistics so that it has the same type as the live value it
 * replaces.
 */
internal class AmbientTimeLiveValueTimerTask(
    sharedResult: AmbientTimeSharedResultManager,
    deviceManager: DeviceManager,
    supportedFeaturesHandler: SupportedFeaturesHandler,
    dataCoordinator: DataCoordinator,
    request: HealthLiveDataRequest,
    subscription: Subscription<*>,
    unsubscribeClosure: suspend () -> Unit,
) : TotalLiveValueTimerTask<AmbientAndStreamingTime, AmbientTimeStatistics>(
    sharedResult, deviceManager, dataCoordinator, subscription.typed(), unsubscribeClosure, request,
    MetricService<RawAmbientTime>(deviceManager, dataCoordinator, supportedFeaturesHandler).let { service ->
        { dataRequest, isCombined ->
            service.total(dataRequest, isCombined).mapValues { (_, raw) ->
                raw.run { AmbientTimeStatistics(speechInQuiet, quiet, speechInNoise, noise, reverberantSpeech, inCar, music) }
            }
        }
    },
)

/** Hands the heart rates the devices sent to the subscriber as they are. */
internal class HeartRateLiveValueTimerTask(
    sharedResult: HeartRateSharedResultManager,
    deviceManager: DeviceManager,
    dataCoordinator: DataCoordinator,
    request: HealthLiveDataRequest,
    subscription: Subscription<*>,
    unsubscribeClosure: suspend () -> Unit,
) : SubscriptionTask<HeartRate, HeartRate>(sharedResult, deviceManager, dataCoordinator, subscription.typed(), unsubscribeClosure, request) {
    // There is no store read here: each device's live heart rate is wrapped into a LiveValue as it
    // is.
    override fun taskRun(liveResult: Map<DeviceInfo, Result<LiveValueInternal<HeartRate>>>) {
        liveResult.logLiveResults("HeartRateLiveValueTT")
        subscription.onNext(liveResult.mapValues { (_, result) -> result.map { LiveValue(it.value) } })
        // A single-shot heart-rate request unsubscribes after its first emission, as the total
        // tasks do.
        if (request.isSingleShot) {
            runBlocking { unsubscribeClosure() }
        }
    }
}
