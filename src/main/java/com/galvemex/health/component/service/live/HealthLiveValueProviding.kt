package com.galvemex.health.component.service.live

import com.galvemex.health.MetricType
import com.galvemex.health.common.Result
import com.galvemex.health.component.service.live.subscription.Subscription
import com.galvemex.health.component.service.sync.HealthError
import com.galvemex.health.features.HealthFeatureLive
import com.galvemex.health.model.DeviceInfo
import com.galvemex.health.model.log.HealthValue
import com.galvemex.health.utils.DateTimeUtils
import com.galvemex.health.utils.observable.Observable
import java.util.Date
import java.util.UUID

/**
 * Both the observing call and the single-value call can throw InterruptedException, so callers
 * must handle interruption. The UUID returned by startLiveValueObserving is the handle that
 * stopLiveValueObserving expects. By default, getLiveValue reads from the start of the current day
 * with isCombined set to true.
 */
internal interface HealthLiveValueProviding {

    /**
     * Returns map of devices + requested metrics. This information is offered for generating of live data requests.
     */
    val devicesSupportedLiveMetrics: Observable<Map<DeviceInfo, Set<HealthFeatureLive>>>

    /**
     * The latest available Live metrics per device.
     */
    val devicesLatestAvailableLiveMetrics: Observable<Map<DeviceInfo, Set<HealthFeatureLive>>>


    /**
     * Starts observing live values for the given HealthLiveDataRequest and delivers them to the subscription.
     *
     * Returns the identifier of the subscriber.
     */
    @Throws(InterruptedException::class)
    fun <T : HealthValue<T>> startLiveValueObserving(
        request: HealthLiveDataRequest,
        subscription: Subscription<T>,
    ): Result<UUID>

    /**
     * Unsubscribes the subscriber from the updates.
     */
    fun stopLiveValueObserving(subscriber: UUID)

    /**
     * Allows obtaining of a single live metric value.
     */
    @Throws(InterruptedException::class)
    fun <T : HealthValue<T>> getLiveValue(
        from: Date = DateTimeUtils.getStartOfDay(Date()),
        isCombined: Boolean = true,
        type: MetricType,
        subscription: Subscription<T>
    ): HealthError?
}
