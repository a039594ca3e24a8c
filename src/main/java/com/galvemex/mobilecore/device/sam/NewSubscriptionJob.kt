package com.galvemex.mobilecore.device.sam

import com.galvemex.communicationtypes.deviceobject.DeviceObject
import com.galvemex.communicationtypes.generated.DeviceObjectId
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.sync.withLock

/**
 * Handles subscription cancellation by unsubscribing from notifications
 * if there are no active client subscriptions.
 *
 * Collects client subscription counts to detect when the last subscriber leaves. When the count
 * drops to zero, it unsubscribes from the notification objects, removes the original subscription
 * record, logs all remaining subscribed objects and cancels the provided scope.
 *
 * @param notifier the [SamNotifier] instance managing subscription and notification state.
 * @param flow the shared flow emitting results for the subscribed object identifiers.
 * @param ids the set of [DeviceObjectId] being subscribed to.
 * @param scope the [CoroutineScope] to cancel when the last client subscriber unsubscribes.
 * @param subscription the [SamNotifier.Subscription] record to remove from active subscriptions.
 */
internal class NewSubscriptionJob(
    private val notifier: SamNotifier,
    private val flow: MutableSharedFlow<Result<List<DeviceObject>>>,
    private val ids: Set<DeviceObjectId>,
    private val scope: CoroutineScope,
    private val subscription: SamNotifier.Subscription
) {

    /**
     * Collects client subscription counts to detect when the last subscriber leaves.
     *
     * When the subscription count drops to zero, it unsubscribes from the notification objects,
     * removes the original subscription record, logs remaining subscriptions and cancels the
     * subscription scope.
     *
     * @return nothing meaningful; runs until the scope is cancelled.
     */
    suspend operator fun invoke() {
        // subscriptionCount is a StateFlow, so its current value arrives first and a zero at that
        // moment already triggers the teardown below. Counts are conflated, so a quick drop to
        // zero and back may never be seen.
        flow.subscriptionCount.collect { clientsCount ->
            notifier.notificationsMutex.withLock {
                // Remove the subscription for this flow if there are no clients left
                if (clientsCount == 0) {
                    // The flow's hashCode is the key passed with ids, so only this flow's claim on
                    // these objects is released.
                    notifier.unsubscribeToObjects(flow.hashCode(), ids)
                    // Removal runs under notificationsMutex, so the listing below already excludes
                    // this subscription.
                    notifier.subscriptions.update { currentSubscriptions ->
                        currentSubscriptions - subscription
                    }
                    // Logged after removal, so it shows only the objects still held by other
                    // subscriptions.
                    notifier.samLogger.logAllSubscribedObjects(
                        notifier.allSubscribedObjects(notifier.subscriptions.value)
                    )
                    // Cancel the coroutine scope, as we have no client left for this specific subscription
                    scope.cancel()
                }
            }
        }
    }
}
