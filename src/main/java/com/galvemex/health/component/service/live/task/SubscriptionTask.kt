/*
 * Base timer task for live subscriptions. On each tick it pulls the latest per-device live results
 * from the shared result manager. If at least one device succeeded, it passes them to the
 * subclass. Otherwise it forwards them to the subscriber as failures.
 */
package com.galvemex.health.component.service.live.task

import com.galvemex.health.common.Result
import com.galvemex.health.common.mapAsFailure
import com.galvemex.health.component.service.live.HealthLiveDataRequest
import com.galvemex.health.component.service.live.manager.sharedresult.SharedLiveResultManager
import com.galvemex.health.component.service.live.subscription.Subscription
import com.galvemex.health.component.service.sync.HealthError
import com.galvemex.health.data.DataCoordinator
import com.galvemex.health.device.DeviceManager
import com.galvemex.health.model.DeviceInfo
import com.galvemex.health.model.isAnySuccess
import com.galvemex.health.model.LiveValueInternal
import com.galvemex.health.model.log.HealthValue
import java.util.TimerTask

internal abstract class SubscriptionTask<R : HealthValue<R>, T : HealthValue<T>>(
    private val sharedResult: SharedLiveResultManager<T, R>,
    protected val deviceManager: DeviceManager,
    protected val coordinator: DataCoordinator,
    protected val subscription: Subscription<T>,
    protected val unsubscribeClosure: suspend () -> Unit,
    override val request: HealthLiveDataRequest,
) : HealthPeriodicalTask, TimerTask() {

    /**
     * Returns itself, so the scheduler can schedule this object directly as a TimerTask.
     */
    override fun getTask(): TimerTask = this

    override fun run() {
        val liveResult = sharedResult.fetchResult()

        // When no device succeeded, the subclass is skipped. Each entry is converted with
        // mapAsFailure and keeps its device key.
        if (liveResult.isAnySuccess()) {
            taskRun(liveResult)
        } else {
            subscription.onNext(liveResult.mapValues { it.value.mapAsFailure() })
        }
    }

    /**
     * Sends the same error for every device the device manager knows about, not only the devices
     * in the last live result.
     */
    fun dispatchError(error: HealthError) {
        subscription.onNext(deviceManager.devicesInfo.associateWith { Result.Failure(error) })
    }

    /**
     * Called only when at least one device succeeded. Implementations must call
     * subscription.onNext themselves.
     */
    abstract fun taskRun(liveResult: Map<DeviceInfo, Result<LiveValueInternal<T>>>)
}
