@file:JvmName("SamSubscriptionsManagerKt")

package com.galvemex.mobilecore.device.sam.notifications

import com.galvemex.communicationtypes.deviceobject.DeviceObject
import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.mobilecore.device.sam.SubscribeSamAccessError
import com.galvemex.mobilecore.device.sam.notifications.SamSubscriptionsManager.WriteToHi
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion

/**
 * Subscribe to a set of [DeviceObjectId]s to receive notifications from a [SamSubscriptionsManager] and unsubscribe automatically when the flow terminates.
 *
 * The subscription is written to the device not immediately, but only when the returned [Flow<Result<List<DeviceObject>>>] gets collected.
 */
internal suspend fun SamSubscriptionsManager.subscribeUnsubscribingOnCompletion(
    deviceObjectIds: Set<DeviceObjectId>,
): Flow<Result<List<DeviceObject>>> =
    addSubscription(deviceObjectIds, WriteToHi.WHEN_COLLECTED)
        .fold(
            onSuccess = { samSubscription ->
                flowRemovingSubscriptionOnCancellation(samSubscription)
            },
            onFailure = { flow { throw it } }
        )

/**
 * Unlike subscribeUnsubscribingOnCompletion, this requests WriteToHi.IMMEDIATELY. A failure
 * reaches the caller as a SubscribeSamAccessError right away, instead of being thrown later when
 * the flow is collected.
 */
internal suspend fun SamSubscriptionsManager.subscribeImmediatelyUnsubscribingOnCompletion(
    deviceObjectIds: Set<DeviceObjectId>,
): Result<Flow<Result<List<DeviceObject>>>> =
    addSubscription(deviceObjectIds, WriteToHi.IMMEDIATELY)
        .fold(
            onSuccess = { samSubscription ->
                flowRemovingSubscriptionOnCancellation(samSubscription)
                    .let { Result.success(it) }
            },
            onFailure = { Result.failure(SubscribeSamAccessError(cause = it)) }
        )

/**
 * onCompletion runs on normal end, error and cancellation alike, so the subscription is removed
 * however the collector stops. A returned flow that is never collected never removes its
 * subscription here.
 */
private fun SamSubscriptionsManager.flowRemovingSubscriptionOnCancellation(subscription: SamSubscription) =
    subscription.flow
        .onCompletion {
            // this flow always gets cancelled -> without withContext(NonCancellable) we wouldn't be able to unsubscribe because
            // an operation in a cancelled flow would be immediately cancelled
            withContext(NonCancellable) {
                removeSubscription(subscription)
            }
        }
