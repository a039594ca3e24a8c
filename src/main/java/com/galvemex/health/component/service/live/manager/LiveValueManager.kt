/*
 * Declares how live health values are read once or observed continuously through subscriptions. A
 * one-off read reports any failure as a nullable HealthError. Starting an observation returns a
 * UUID that is later passed back to stop it. Bulk cancellation with a given error and disposal are
 * also declared.
 */
package com.galvemex.health.component.service.live.manager

import com.galvemex.health.MetricType
import com.galvemex.health.common.Result
import com.galvemex.health.component.service.live.HealthLiveDataRequest
import com.galvemex.health.component.service.live.subscription.Subscription
import com.galvemex.health.component.service.sync.HealthError
import com.galvemex.health.model.log.HealthValue
import com.galvemex.health.utils.DateTimeUtils
import java.util.Date
import java.util.UUID

internal interface LiveValueManager {

    /**
     * By default the read starts at the beginning of the current day, computed when the call is
     * made.
     */
    suspend fun <T : HealthValue<T>> getLiveValue(
        from: Date = DateTimeUtils.getStartOfDay(Date()),
        isCombined: Boolean = true,
        type: MetricType,
        subscription: Subscription<T>
    ): HealthError?

    suspend fun <T : HealthValue<T>> startLiveValueObserving(
        request: HealthLiveDataRequest,
        subscription: Subscription<T>
    ): Result<UUID>

    suspend fun stopLiveValueObserving(subscriber: UUID)

    suspend fun cancelAllCurrentSubscriptions(error: HealthError)

    suspend fun dispose()
}
