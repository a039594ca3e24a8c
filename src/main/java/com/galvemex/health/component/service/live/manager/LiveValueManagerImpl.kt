/*
 * Serves live value reads and observations by validating each request and then handing it to a
 * SubscriptionManager created here from the injected services, device manager, feature handler,
 * data coordinator, dispatcher and a storage manager over the given DataStorage. Both entry points
 * run the same checks before subscribing: live feature support for the metric type, a connected
 * phone-ear device for combined requests, and a current health profile for ENERGY. The device and
 * profile checks throw exceptions instead of returning a HealthError. Stopping, cancelling and
 * disposing are passed to the subscription manager.
 */
package com.galvemex.health.component.service.live.manager

import com.galvemex.health.MetricType
import com.galvemex.health.common.Result
import com.galvemex.health.component.exception.NoHealthProfileException
import com.galvemex.health.component.service.IMetricService
import com.galvemex.health.component.service.live.HealthLiveDataRequest
import com.galvemex.health.component.service.live.NoPhoneEarDeviceException
import com.galvemex.health.component.service.live.subscription.Subscription
import com.galvemex.health.component.service.live.subscription.SubscriptionManager
import com.galvemex.health.component.service.sync.HealthError
import com.galvemex.health.data.DataCoordinator
import com.galvemex.health.device.DeviceManager
import com.galvemex.health.features.SupportedFeaturesHandler
import com.galvemex.health.features.checkLiveFeatureSupport
import com.galvemex.health.model.DeviceInfo
import com.galvemex.health.model.log.HealthValue
import com.galvemex.health.storage.reader.DataStorage
import kotlinx.coroutines.CoroutineDispatcher
import java.util.Date
import java.util.UUID

internal class LiveValueManagerImpl(
    coroutineDispatcher: CoroutineDispatcher,
    metricServices: Map<MetricType, IMetricService<*>>,
    dataStorage: DataStorage,
    private val dataCoordinator: DataCoordinator,
    private val deviceManager: DeviceManager,
    private val featuresHandler: SupportedFeaturesHandler
) : LiveValueManager {

    /**
     * Wraps the injected DataStorage; only the subscription manager receives it.
     */
    private val liveDataStorageManager = LiveDataStorageManagerImpl(dataStorage)

    private val subscriptionManager = SubscriptionManager(
        metricServices,
        deviceManager,
        featuresHandler,
        dataCoordinator,
        liveDataStorageManager,
        coroutineDispatcher
    )

    override suspend fun <T : HealthValue<T>> getLiveValue(
        from: Date,
        isCombined: Boolean,
        type: MetricType,
        subscription: Subscription<T>
    ): HealthError? {
        // Frequency 0.0 is set for this one-off read, while startLiveValueObserving uses the
        // caller's request as given.
        val request = HealthLiveDataRequest.Builder(type)
            .setIsCombined(isCombined)
            .setFrequency(0.0)
            .setFrom(from)
            .build()

        featuresHandler.checkLiveFeatureSupport(request.type)
        // Throws NoPhoneEarDeviceException before any subscription is made when deviceManager has
        // no connected phone-ear device.
        if (isCombined) {
            checkPhoneEarAvailability()
        }

        // Energy requests also need a current health profile, otherwise NoHealthProfileException
        // is thrown.
        if (type == MetricType.ENERGY) {
            checkHealthProfileAvailability()
        }

        // Turns the subscribe Result into the error of its failure, or null when asFailure is
        // null.
        return subscriptionManager.subscribe(subscription, request)
            .asFailure
            ?.error
    }

    override suspend fun <T : HealthValue<T>> startLiveValueObserving(request: HealthLiveDataRequest, subscription: Subscription<T>): Result<UUID> {
        featuresHandler.checkLiveFeatureSupport(request.type)
        if (request.isCombined) {
            checkPhoneEarAvailability()
        }

        if (request.type == MetricType.ENERGY) {
            checkHealthProfileAvailability()
        }

        // Unlike getLiveValue, the whole Result is returned so the caller keeps the subscriber
        // UUID needed by stopLiveValueObserving.
        return subscriptionManager.subscribe(subscription, request)
    }

    override suspend fun stopLiveValueObserving(subscriber: UUID) {
        subscriptionManager.cancel(subscriber)
    }

    override suspend fun cancelAllCurrentSubscriptions(error: HealthError) {
        subscriptionManager.cancelAllCurrentSubscriptions(error)
    }

    /**
     * Open subscriptions are cancelled with an InternalFailure first, and only then is device
     * observing stopped.
     */
    override suspend fun dispose() {
        cancelAllCurrentSubscriptions(HealthError.InternalFailure("Service is Disposed"))
        subscriptionManager.stopDevicesObserving()
    }

    /**
     * Runs only the feature-support check, without the phone-ear or health profile checks.
     */
    fun checkLiveFeatureSupport(request: HealthLiveDataRequest) {
        featuresHandler.checkLiveFeatureSupport(request.type)
    }

    private fun checkPhoneEarAvailability(): DeviceInfo {
        return deviceManager.connectedPhoneEar
            ?: throw NoPhoneEarDeviceException()
    }

    /**
     * Throws when there is no current health profile or when its profile field is null.
     */
    private fun checkHealthProfileAvailability() {
        dataCoordinator.getCurrentHealthProfile()?.profile
            ?: throw NoHealthProfileException()
    }
}
