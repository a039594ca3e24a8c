/*
 * Serves health live values in two forms: one-shot reads through getLiveValue and recurring
 * observations through startObservingLiveValue, translating SDK metrics, callbacks and results to
 * and from the health component layer. Public entry points run inside handler.syncCond on the
 * service's handler, and both request paths fail with InvalidRequest unless the service state is
 * RUNNING. Each active observation is stored in liveValuesData under an SDK UUID that points to
 * the component's own UUID. This lets explicit stops, a stopping service and dispose all end it.
 * Supported-metric maps from the component are filtered to the service's devicesToUse and
 * republished as observables.
 */
package com.galvemex.mobilesdk.services.health.internal

import com.galvemex.health.MetricType
import com.galvemex.health.model.LiveValue
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.health.DeviceInfo
import com.galvemex.mobilesdk.services.health.HealthLiveValuesMetric
import com.galvemex.mobilesdk.services.health.HealthValue
import com.galvemex.health.common.Result as CompResult
import com.galvemex.health.features.HealthFeatureLive as CompHealthFeatureLive
import com.galvemex.health.model.DeviceInfo as CompDeviceInfo
import com.galvemex.health.model.log.HealthValue as CompHealthValue
import android.os.Handler
import com.galvemex.health.component.service.live.HealthLiveDataRequest
import com.galvemex.health.component.service.live.subscription.Subscription
import com.galvemex.health.features.HealthFeatureLive
import com.galvemex.health.model.log.ActivityLevelTime
import com.galvemex.health.model.log.AmbientTimeStatistics
import com.galvemex.health.model.log.Distance
import com.galvemex.health.model.log.Energy
import com.galvemex.health.model.log.HeartRate
import com.galvemex.health.model.log.StepCount
import com.galvemex.health.model.log.StreamingTime
import com.galvemex.health.model.log.WearingTime
import com.galvemex.health.utils.observable.ObserverToken
import com.galvemex.mobilesdk.common.InvalidRequestReason
import com.galvemex.mobilesdk.common.Observable
import com.galvemex.mobilesdk.common.internal.TAG
import com.galvemex.mobilesdk.common.internal.syncCond
import com.galvemex.mobilesdk.common.internal.logging.PrivacyLoggerImpl
import com.galvemex.mobilesdk.common.internal.logging.Public
import com.galvemex.mobilesdk.services.common.PairedDevice
import com.galvemex.mobilesdk.services.common.Result
import com.galvemex.mobilesdk.services.common.ServiceState
import com.galvemex.mobilesdk.services.health.HealthDataGroupingMode
import com.galvemex.mobilesdk.services.health.HealthLiveValuesProvider
import com.galvemex.mobilesdk.services.health.LiveValueEvent
import java.util.Date
import java.util.UUID

/**
 * Used when building component requests; the `when` is exhaustive, so every SDK metric must have a
 * component counterpart.
 */
internal fun HealthLiveValuesMetric.toCompMetric() =
    when (this) {
        HealthLiveValuesMetric.STEP_COUNT -> MetricType.STEP_COUNT
        HealthLiveValuesMetric.USAGE_TIME -> MetricType.USAGE_TIME
        HealthLiveValuesMetric.DISTANCE -> MetricType.DISTANCE
        HealthLiveValuesMetric.HEART_RATE -> MetricType.HEART_RATE
        HealthLiveValuesMetric.ENERGY -> MetricType.ENERGY
        HealthLiveValuesMetric.ACTIVITY_LEVEL_TIME -> MetricType.ACTIVITY_LEVEL_TIME
        HealthLiveValuesMetric.AMBIENT_TIME_STATISTICS -> MetricType.AMBIENT_TIME_STATISTICS
        HealthLiveValuesMetric.STREAMING_TIME -> MetricType.STREAMING_TIME
    }

/**
 * Each key becomes an SDK DeviceInfo and each component result becomes an AsyncResult whose value
 * is converted to E. The cast to E is unchecked, so E must match the metric's value type. If two
 * component keys convert to equal SDK keys, mapKeys keeps the last one.
 */
@Suppress("UNCHECKED_CAST")
internal fun <T : CompHealthValue<T>, E : HealthValue> Map<CompDeviceInfo, CompResult<LiveValue<T>>>.toSdkLiveValues(): Map<DeviceInfo, AsyncResult<E, SMError>> =
    this.mapKeys { it.key.toSdkDeviceInfo() }.mapValues { it.value.toAsyncResult { healthResult -> healthResult.value.toSdkHealthValue<T, E>() } }

/**
 * AMBIENT_TIME on the component side maps to AMBIENT_TIME_STATISTICS here; the other constants
 * keep the same names.
 */
internal fun CompHealthFeatureLive.toSdkHealthLiveValuesMetric(): HealthLiveValuesMetric =
    when (this) {
        CompHealthFeatureLive.STEP_COUNT -> HealthLiveValuesMetric.STEP_COUNT
        CompHealthFeatureLive.USAGE_TIME -> HealthLiveValuesMetric.USAGE_TIME
        CompHealthFeatureLive.DISTANCE -> HealthLiveValuesMetric.DISTANCE
        CompHealthFeatureLive.HEART_RATE -> HealthLiveValuesMetric.HEART_RATE
        CompHealthFeatureLive.ENERGY -> HealthLiveValuesMetric.ENERGY
        CompHealthFeatureLive.ACTIVITY_LEVEL_TIME -> HealthLiveValuesMetric.ACTIVITY_LEVEL_TIME
        CompHealthFeatureLive.AMBIENT_TIME -> HealthLiveValuesMetric.AMBIENT_TIME_STATISTICS
        CompHealthFeatureLive.STREAMING_TIME -> HealthLiveValuesMetric.STREAMING_TIME
    }

internal class HealthLiveValuesProviderImpl(
    private val serviceImpl: HealthServiceImpl,
    private val healthCompLiveValues: HealthCompLiveValues
) : HealthLiveValuesProvider {

    /**
     * The service's own handler: the public methods wrap their work in handler.syncCond with it,
     * and the two observables below are created with it.
     */
    private val handler: Handler = serviceImpl.handler
    /**
     * Keyed by the UUID returned to callers, with the component UUID and metric as the value.
     * Entries are added only after a successful start, removed by stopObservingLiveValue and
     * cleared by stopAllLiveValues.
     */
    private val liveValuesData: MutableMap<UUID, LiveValueMetaData> =
        mutableMapOf()

    /**
     * Starts as an empty map and is replaced wholesale each time the component's supported-metrics
     * observable emits.
     */
    private val devicesSupportedMetrics: Observable<Map<PairedDevice, Set<HealthLiveValuesMetric>>?> =
        Observable(mapOf(), handler)

    override fun getDevicesSupportedMetrics() = devicesSupportedMetrics

    override fun getDevicesSupportedMetricsInLatestVersion() = devicesSupportedMetricsInLatestVersion

    private var devicesSupportedMetricsObserverToken: ObserverToken? = null
    /**
     * Same pattern as devicesSupportedMetrics, fed from the component's latest-version supported
     * metrics.
     */
    private val devicesSupportedMetricsInLatestVersion:
            Observable<Map<PairedDevice, Set<HealthLiveValuesMetric>>?> =
        Observable(mapOf(), handler)
    private var devicesSupportedMetricsInLatestVersionObserverToken: ObserverToken? =
        null
    private val healthServiceStateObserverToken: com.galvemex.mobilesdk.common.ObserverToken

    /**
     * Both observers are registered at construction, so the observables update from the start;
     * their tokens are kept so dispose can unregister them.
     */
    init {
        registerDevicesSupportedMetricsObserver()
        registerDevicesSupportedMetricsInLatestVersionObserver()

        // Any state other than STOPPING or STOPPED is ignored, so observations survive every other
        // state transition.
        healthServiceStateObserverToken =
            serviceImpl.serviceState.register({ state ->
                when (state) {// Stop all streams which are observing health data when stopping the service
                    ServiceState.STOPPING, ServiceState.STOPPED -> stopAllLiveValues()
                    else -> Unit
                }
            })
    }

    /**
     * A one-shot request: the returned Result only reports whether the component accepted it, and
     * the values arrive through the subscription's onNext.
     */
    override fun <T : HealthValue> getLiveValue(
        metric: HealthLiveValuesMetric,
        startDate: Date?,
        mode: HealthDataGroupingMode,
        event: (Map<DeviceInfo, AsyncResult<T, SMError>>) -> Unit
    ): Result<Unit, SMError> = handler.syncCond {
        // The disposal check runs before the state check, so a disposed provider never reaches the
        // RUNNING test.
        serviceImpl.throwIfDisposed(TAG, "getLiveValue()")
        when (serviceImpl.serviceState.value) {
            ServiceState.RUNNING -> Unit
            else -> {
                PrivacyLoggerImpl.debug(TAG, Public("Failed to getLiveValue(), reason: service not running"))
                return@syncCond Result.Failure(
                    SMError.InvalidRequest(
                        InvalidRequestReason.InvalidState(
                            "Failed to getLiveValue(), reason: service not running"
                        )
                    )
                )
            }
        }

        // The subscription has to be typed with the comp model class matching the metric
        val subscription = when (metric) {
            HealthLiveValuesMetric.STEP_COUNT -> getSubscriptionForGetLiveValue<StepCount, T>(event)
            HealthLiveValuesMetric.USAGE_TIME -> getSubscriptionForGetLiveValue<WearingTime, T>(event)
            HealthLiveValuesMetric.DISTANCE -> getSubscriptionForGetLiveValue<Distance, T>(event)
            HealthLiveValuesMetric.HEART_RATE -> getSubscriptionForGetLiveValue<HeartRate, T>(event)
            HealthLiveValuesMetric.ENERGY -> getSubscriptionForGetLiveValue<Energy, T>(event)
            HealthLiveValuesMetric.ACTIVITY_LEVEL_TIME -> getSubscriptionForGetLiveValue<ActivityLevelTime, T>(event)
            HealthLiveValuesMetric.AMBIENT_TIME_STATISTICS -> getSubscriptionForGetLiveValue<AmbientTimeStatistics, T>(event)
            HealthLiveValuesMetric.STREAMING_TIME -> getSubscriptionForGetLiveValue<StreamingTime, T>(event)
        }
        // With no start date, the overload without `from` is used, which leaves the start point to
        // the component.
        val error = if (startDate != null)
            healthCompLiveValues.getLiveValue(
                from = startDate,
                isCombined = mode.toHealthIsCombined(),
                feature = metric.toCompMetric(),
                subscription = subscription
            )
        else healthCompLiveValues.getLiveValue(
            isCombined = mode.toHealthIsCombined(),
            feature = metric.toCompMetric(),
            subscription = subscription
        )
        // The component reports failure as a nullable error: null gives Success(Unit), anything
        // else is converted with toSMError.
        return@syncCond error?.let {
            Result.Failure(it.toSMError())
        } ?: Result.Success(Unit)
    }

    /**
     * readIntervals is passed unchanged to the request builder as its frequency.
     */
    override fun <T : HealthValue> startObservingLiveValue(
        metric: HealthLiveValuesMetric,
        startDate: Date?,
        readIntervals: Int,
        mode: HealthDataGroupingMode,
        event: (LiveValueEvent<T>) -> Unit
    ): Result<UUID, SMError> = handler.syncCond {
        serviceImpl.throwIfDisposed(TAG, "startObservingLiveValue()")
        when (serviceImpl.serviceState.value) {
            ServiceState.RUNNING -> Unit
            else -> {
                PrivacyLoggerImpl.debug(TAG, Public("Failed to start observing live value, reason: service not running"))
                return@syncCond Result.Failure(
                    SMError.InvalidRequest(
                        InvalidRequestReason.InvalidState(
                            "Failed to start observing live value, reason: service not running"
                        )
                    )
                )
            }
        }

        // Generated before the subscription is built, so every event delivered to the caller
        // carries the same id this method returns.
        val uuid = UUID.randomUUID()
        // setFrom is called only when startDate is non-null; otherwise the request has no explicit
        // start.
        val request = HealthLiveDataRequest.Builder(metric.toCompMetric())
            .setIsCombined(mode.toHealthIsCombined())
            .setFrequency(readIntervals)
            .apply { startDate?.let { setFrom(it) } }
            .build()

        val subscription = when (metric) {
            HealthLiveValuesMetric.STEP_COUNT -> getSubscriptionForStartObserving<StepCount, T>(event, uuid)
            HealthLiveValuesMetric.USAGE_TIME -> getSubscriptionForStartObserving<WearingTime, T>(event, uuid)
            HealthLiveValuesMetric.DISTANCE -> getSubscriptionForStartObserving<Distance, T>(event, uuid)
            HealthLiveValuesMetric.HEART_RATE -> getSubscriptionForStartObserving<HeartRate, T>(event, uuid)
            HealthLiveValuesMetric.ENERGY -> getSubscriptionForStartObserving<Energy, T>(event, uuid)
            HealthLiveValuesMetric.ACTIVITY_LEVEL_TIME -> getSubscriptionForStartObserving<ActivityLevelTime, T>(event, uuid)
            HealthLiveValuesMetric.AMBIENT_TIME_STATISTICS -> getSubscriptionForStartObserving<AmbientTimeStatistics, T>(event, uuid)
            HealthLiveValuesMetric.STREAMING_TIME -> getSubscriptionForStartObserving<StreamingTime, T>(event, uuid)
        }

        // toSdkResult { it } passes the component's success value through unchanged. On failure
        // nothing is stored, so the generated uuid is discarded.
        return@syncCond when (
            val result =
                healthCompLiveValues.startLiveValueObserving(
                    request = request,
                    subscription = subscription
                ).toSdkResult { it }
        ) {
            is Result.Success -> {
                // For example, if the component returns id C and the random id is U, the caller
                // gets U and liveValuesData[U] = (C, metric). stopObservingLiveValue(U) then looks
                // up C to stop the component stream.
                liveValuesData[uuid] = LiveValueMetaData(result.result, metric)
                Result.Success(uuid)
            }

            is Result.Failure -> Result.Failure(result.error)
        }
    }

    /**
     * An unknown id is harmless: the component call is skipped and remove is a no-op.
     */
    override fun stopObservingLiveValue(id: UUID) {
        handler.syncCond {
            stopObservingCompLiveValue(id)
            liveValuesData.remove(id)
        }
    }

    private fun stopObservingCompLiveValue(id: UUID) {
        handler.syncCond {
            serviceImpl.throwIfDisposed(TAG, "stopObservingLiveValue()")
            // Ids that were never stored or were already removed return here without touching the
            // component.
            val cachedData = liveValuesData[id] ?: return@syncCond
            healthCompLiveValues.stopLiveValueObserving(
                liveValueUUID = cachedData.compUuid
            )
        }
    }

    /**
     * T only types the component subscription. Each device's value is converted with transform<E>
     * and delivered as one map per onNext.
     */
    private inline fun <T : com.galvemex.health.model.log.HealthValue<T>, E : HealthValue> getSubscriptionForGetLiveValue(
        crossinline event: (Map<DeviceInfo, AsyncResult<E, SMError>>) -> Unit
    ) =
        object : com.galvemex.health.component.service.live.subscription.Subscription<T> {
            @Suppress("UNCHECKED_CAST")
            override fun onNext(
                result: Map<
                        com.galvemex.health.model.DeviceInfo,
                        com.galvemex.health.common.Result<LiveValue<T>>>
            ) {
                // Keys are converted first; component keys that become equal SDK DeviceInfo values
                // collapse to one entry.
                val liveValuesMap = result.mapKeys { it.key.toSdkDeviceInfo() }

                event(liveValuesMap.mapValues { liveValueEntry ->
                    liveValueEntry.value.toAsyncResult { liveValue ->
                        liveValue.value.transform<E>()
                    }
                })
            }
        }

    /**
     * Each component batch is wrapped in a LiveValueEvent tagged with the SDK uuid, so callers can
     * tell concurrent observations apart.
     */
    private inline fun <reified T : com.galvemex.health.model.log.HealthValue<T>, E : HealthValue> getSubscriptionForStartObserving(
        crossinline event: (LiveValueEvent<E>) -> Unit,
        uuid: UUID
    ) =
        object : com.galvemex.health.component.service.live.subscription.Subscription<T> {
            override fun onNext(
                result: Map<
                        com.galvemex.health.model.DeviceInfo,
                        com.galvemex.health.common.Result<LiveValue<T>>
                        >
            ) {
                event(LiveValueEvent<E>(id = uuid, value = result.toSdkLiveValues()))
            }
        }

    /**
     * The map is cleared only after the loop. Removing entries while iterating its key set would
     * throw ConcurrentModificationException, and stopObservingCompLiveValue itself never changes
     * the map.
     */
    private fun stopAllLiveValues() {
        for (uuid in liveValuesData.keys) {
            stopObservingCompLiveValue(uuid)
        }
        liveValuesData.clear()
    }

    /**
     * Each emission replaces the whole published map instead of merging into it.
     */
    private fun registerDevicesSupportedMetricsObserver() {
        devicesSupportedMetricsObserverToken =
            healthCompLiveValues.devicesSupportedLiveMetrics.register { compLiveMetrics ->
                devicesSupportedMetrics.value = compLiveMetrics.toSdkDeviceSupportedMetrics()
            }
    }

    private fun registerDevicesSupportedMetricsInLatestVersionObserver() {
        devicesSupportedMetricsInLatestVersionObserverToken =
            healthCompLiveValues.devicesSupportedLiveMetricsInLatestVersion.register { compLiveMetrics ->
                devicesSupportedMetricsInLatestVersion.value =
                    compLiveMetrics.toSdkDeviceSupportedMetrics()
            }
    }

    /**
     * Keeps only devices whose serial number appears in devicesToUse, then swaps each key for the
     * first matching PairedDevice. For example, {A: {STEP_COUNT}, B: {HEART_RATE}} with only A in
     * use gives {pairedA: {STEP_COUNT}}. The filter runs first, so `first` finds a match.
     */
    private fun Map<com.galvemex.health.model.DeviceInfo, Set<HealthFeatureLive>>.toSdkDeviceSupportedMetrics() =
        this.filterKeys { deviceInfo ->
            deviceInfo.serialNumber in serviceImpl.devicesToUse.map { it.serialNumber }
        }
            .mapKeys { deviceInfoSetMapEntry ->
                serviceImpl.devicesToUse.first { device ->
                    device.serialNumber == deviceInfoSetMapEntry.key.serialNumber
                }
            }
            .mapValues { metricSetMapEntry ->
                metricSetMapEntry.value.map { it.toSdkHealthLiveValuesMetric() }
                    .toSet()
            }

    /**
     * The service-state observer is unregistered first, so no later state change triggers
     * stopAllLiveValues again. Nulling the metric tokens makes the safe-call unregisters skip them
     * on any later call.
     */
    internal fun dispose() {
        healthServiceStateObserverToken.unregister()
        stopAllLiveValues()
        devicesSupportedMetricsObserverToken?.unregister()
        devicesSupportedMetricsObserverToken = null
        devicesSupportedMetricsInLatestVersionObserverToken?.unregister()
        devicesSupportedMetricsInLatestVersionObserverToken = null
    }
}
