/*
 * Builds the task objects that the live-value service runs for each request. A subscription task
 * is chosen by metric type, and a polling task is backed by the metric service registered for that
 * type. Every task gets the same four constructor dependencies, so all of them share one device
 * manager, one data coordinator, one feature handler and one service map. Callers must pass a
 * shared-result manager and a subscription whose concrete classes match the request's metric type.
 * A type with no branch or no registered service throws instead of returning a task.
 */
package com.galvemex.health.component.service.live

import com.galvemex.health.MetricType
import com.galvemex.health.component.service.IMetricService
import com.galvemex.health.component.service.live.manager.sharedresult.AmbientTimeSharedResultManager
import com.galvemex.health.component.service.live.manager.sharedresult.HeartRateSharedResultManager
import com.galvemex.health.component.service.live.manager.sharedresult.SharedLiveResultManager
import com.galvemex.health.component.service.live.manager.sharedresult.SingleTypeSharedResultManager
import com.galvemex.health.component.service.live.manager.sharedresult.StreamingTimeSharedResultManager
import com.galvemex.health.component.service.live.subscription.Subscription
import com.galvemex.health.component.service.live.task.ActivityTimeLiveValueTimerTask
import com.galvemex.health.component.service.live.task.AmbientTimeLiveValueTimerTask
import com.galvemex.health.component.service.live.task.DistanceLiveValueTimerTask
import com.galvemex.health.component.service.live.task.EnergyLiveValueTimerTask
import com.galvemex.health.component.service.live.task.HeartRateLiveValueTimerTask
import com.galvemex.health.component.service.live.task.StepCountLiveValueTimerTask
import com.galvemex.health.component.service.live.task.StreamingTimeLiveValueTimerTask
import com.galvemex.health.component.service.live.task.SubscriptionTask
import com.galvemex.health.component.service.live.task.UsageTimeLiveValueTimerTask
import com.galvemex.health.component.service.live.task.polling.CommonPollingTask
import com.galvemex.health.component.service.live.task.polling.CorrectDistancePollingTask
import com.galvemex.health.component.service.live.task.polling.PollingTask
import com.galvemex.health.data.DataCoordinator
import com.galvemex.health.device.DeviceManager
import com.galvemex.health.features.SupportedFeaturesHandler
import com.galvemex.health.model.log.Distance
import com.galvemex.health.model.log.HealthValue
import com.galvemex.health.model.log.StreamingTime
import com.galvemex.health.model.log.WearingTime

/**
 * A helper class used for generating periodical tasks
 */
internal class HealthPeriodicalTaskFactory(
    private val deviceManager: DeviceManager,
    private val dataCoordinator: DataCoordinator,
    private val featuresHandler: SupportedFeaturesHandler,
    private val metricServices: Map<MetricType, IMetricService<*>>,
) {
    /**
     * The casts below are unchecked for generic arguments because of erasure. A wrong manager
     * class fails at once with ClassCastException, but a subscription with the wrong value type is
     * only caught later, when values are delivered.
     */
    @Suppress("UNCHECKED_CAST")
    fun createSubscriptionTask(
        sharedResult: SharedLiveResultManager<*, *>,
        subscription: Subscription<*>,
        request: HealthLiveDataRequest,
        unsubscribeClosure: suspend () -> Unit
    ): SubscriptionTask<*, *> {
        // The dispatch is on request.type alone. For example, a STEP_COUNT request yields a
        // StepCountLiveValueTimerTask whose manager is cast to SingleTypeSharedResultManager, and
        // the subscription is passed through untyped.
        return when (request.type) {
            // Only this branch and the streaming-time branch narrow the subscription to a concrete
            // value type (WearingTime and StreamingTime). The other branches hand it on as
            // Subscription of star.
            MetricType.USAGE_TIME -> UsageTimeLiveValueTimerTask(
                sharedResult = sharedResult as SingleTypeSharedResultManager<WearingTime>,
                deviceManager = deviceManager,
                coordinator = dataCoordinator,
                featuresHandler = featuresHandler,
                request = request,
                subscription = subscription as Subscription<WearingTime>,
                unsubscribeClosure = unsubscribeClosure
            )

            // Step count, energy, distance and activity-level time all expect the same
            // SingleTypeSharedResultManager class. They differ only in the task class built.
            MetricType.STEP_COUNT -> StepCountLiveValueTimerTask(
                sharedResult = sharedResult as SingleTypeSharedResultManager<*>,
                deviceManager = deviceManager,
                supportedFeaturesHandler = featuresHandler,
                dataCoordinator = dataCoordinator,
                request = request,
                subscription = subscription,
                unsubscribeClosure = unsubscribeClosure
            )

            // The heart-rate task needs its own manager class, and it is the only task here built
            // without the supported-features handler.
            MetricType.HEART_RATE -> HeartRateLiveValueTimerTask(
                sharedResult = sharedResult as HeartRateSharedResultManager,
                deviceManager = deviceManager,
                dataCoordinator = dataCoordinator,
                request = request,
                subscription = subscription,
                unsubscribeClosure = unsubscribeClosure
            )

            MetricType.ENERGY -> EnergyLiveValueTimerTask(
                sharedResult = sharedResult as SingleTypeSharedResultManager<*>,
                deviceManager = deviceManager,
                supportedFeaturesHandler = featuresHandler,
                dataCoordinator = dataCoordinator,
                request = request,
                subscription = subscription,
                unsubscribeClosure = unsubscribeClosure
            )

            MetricType.DISTANCE -> DistanceLiveValueTimerTask(
                sharedResult = sharedResult as SingleTypeSharedResultManager<*>,
                deviceManager = deviceManager,
                supportedFeaturesHandler = featuresHandler,
                dataCoordinator = dataCoordinator,
                request = request,
                subscription = subscription,
                unsubscribeClosure = unsubscribeClosure
            )

            MetricType.ACTIVITY_LEVEL_TIME -> ActivityTimeLiveValueTimerTask(
                sharedResult = sharedResult as SingleTypeSharedResultManager<*>,
                deviceManager = deviceManager,
                supportedFeaturesHandler = featuresHandler,
                dataCoordinator = dataCoordinator,
                request = request,
                subscription = subscription,
                unsubscribeClosure = unsubscribeClosure
            )

            // The block bodies in this branch and the next return the same kind of value as the
            // expression branches.
            MetricType.AMBIENT_TIME_STATISTICS -> {
                AmbientTimeLiveValueTimerTask(
                    sharedResult = sharedResult as AmbientTimeSharedResultManager,
                    deviceManager = deviceManager,
                    supportedFeaturesHandler = featuresHandler,
                    dataCoordinator = dataCoordinator,
                    request = request,
                    subscription = subscription,
                    unsubscribeClosure = unsubscribeClosure
                )
            }

            // The streaming-time task needs a StreamingTimeSharedResultManager. Passing a manager
            // built for another type throws ClassCastException here.
            MetricType.STREAMING_TIME -> {
                StreamingTimeLiveValueTimerTask(
                    sharedResult = sharedResult as StreamingTimeSharedResultManager,
                    deviceManager = deviceManager,
                    featuresHandler = featuresHandler,
                    coordinator = dataCoordinator,
                    request = request,
                    subscription = subscription as Subscription<StreamingTime>,
                    unsubscribeClosure = unsubscribeClosure
                )
            }

            else -> {
                // Any metric type not listed above throws. Supporting a new type needs a branch
                // here and a matching shared-result manager from the caller.
                throw UnsupportedOperationException()
            }
        }
    }

    /**
     * T is not checked against the service found, so the returned task's value type is whatever
     * the caller declares.
     */
    fun <T : HealthValue<T>> createCommonPollingTask(request: HealthLiveDataRequest): PollingTask<T> {
        // The service is looked up by the request's own type. A missing entry throws
        // IllegalArgumentException with no message.
        val service = metricServices[request.type] ?: throw IllegalArgumentException()
        return CommonPollingTask(deviceManager, dataCoordinator, service, request)
    }

    /**
     * The service is looked up by request.type rather than a fixed distance key. The result only
     * matches its declared Distance type when the request names the distance metric.
     */
    fun createCorrectDistancePollingTask(
        request: HealthLiveDataRequest, serialNumbersToCorrectDistance: List<String>
    ): PollingTask<Distance> {
        val service = metricServices[request.type] ?: throw IllegalArgumentException()
        // The serial-number list is handed to the task unchanged. An empty list is passed on as
        // is.
        return CorrectDistancePollingTask(
            deviceManager = deviceManager,
            coordinator = dataCoordinator,
            metricService = service,
            request = request,
            serialNumbersToCorrectDistance = serialNumbersToCorrectDistance
        )
    }
}
