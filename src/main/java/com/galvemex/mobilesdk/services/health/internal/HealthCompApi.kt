/*
 * The health component's surface is split into five interfaces: live values, logs, statistics,
 * sync and profile. `HealthCompApi` combines them, and its one implementation builds a single
 * `HealthComponent` in its constructor. The implementation takes the component's health service
 * and data sync service once, at construction. Each method then forwards to one of those two
 * services, so the component is the only state it holds. `dispose` hands disposal on to the
 * component.
 */
package com.galvemex.mobilesdk.services.health.internal

import android.content.Context
import android.os.Handler
import com.galvemex.health.MetricType
import com.galvemex.health.analytics.AnalyticsConsentProvider
import com.galvemex.health.common.DateInterval
import com.galvemex.health.component.HealthComponent
import com.galvemex.health.component.HealthComponentConfiguration
import com.galvemex.health.component.service.HealthServiceInternal
import com.galvemex.health.component.service.live.HealthLiveDataRequest
import com.galvemex.health.component.service.live.subscription.Subscription
import com.galvemex.health.component.service.sync.HealthError
import com.galvemex.health.component.service.sync.state.SyncEnabledState
import com.galvemex.health.component.service.sync.state.SyncProgressState
import com.galvemex.health.features.HealthFeatureLive
import com.galvemex.health.features.HealthFeatureLog
import com.galvemex.health.log.AverageStatisticsTimeUnit
import com.galvemex.health.log.DeleteHealthLogOptions
import com.galvemex.health.log.HealthDataRequest
import com.galvemex.health.log.HealthLogMetadata
import com.galvemex.health.model.DeviceInfo
import com.galvemex.health.model.TimeUnit
import com.galvemex.health.model.breakdown.HealthValueBreakdown
import com.galvemex.health.model.log.HealthLog
import com.galvemex.health.model.log.HealthLogs
import com.galvemex.health.model.log.HealthValue
import com.galvemex.health.profile.HealthProfile
import com.galvemex.health.utils.DateTimeUtils
import com.galvemex.health.utils.observable.Observable
import com.galvemex.mobilesdk.requiredinterface.internal.InfoRepositoryForwardCompatibilityDecorator
import java.util.Date
import java.util.UUID
import com.galvemex.health.common.Result as CompResult

/** The health component's live values, as the SDK's live-values provider uses them. */
internal interface HealthCompLiveValues {
    /**
     * This is a map from each device to the live metrics it supports now.
     */
    val devicesSupportedLiveMetrics: Observable<Map<DeviceInfo, Set<HealthFeatureLive>>>
    /**
     * This is the same map as above, but for the metrics the device would support in its latest
     * version.
     */
    val devicesSupportedLiveMetricsInLatestVersion: Observable<Map<DeviceInfo, Set<HealthFeatureLive>>>

    /**
     * The `from` default is worked out again on each call, so it is the start of the day on which
     * the call is made. The method returns only an optional `HealthError` and no value.
     */
    fun getLiveValue(
        from: Date = DateTimeUtils.getStartOfDay(Date()),
        isCombined: Boolean,
        feature: MetricType,
        subscription: Subscription<*>,
    ): HealthError?

    fun startLiveValueObserving(request: HealthLiveDataRequest, subscription: Subscription<*>): CompResult<UUID>

    /**
     * The UUID passed here is the one returned by `startLiveValueObserving`.
     */
    fun stopLiveValueObserving(liveValueUUID: UUID)
}

/** The health component's logs (records). */
internal interface HealthCompLogs {
    /**
     * Results are keyed by device, so one request can return one log per device.
     */
    fun <E : HealthValue<E>> readLogs(request: HealthDataRequest): CompResult<Map<DeviceInfo, HealthLog<E>>>

    /**
     * `offset` and `count` select a slice of the logs already synced from the devices.
     */
    fun <E : HealthValue<E>> readDeviceSyncedLogs(metricType: MetricType, offset: Int, count: Int): CompResult<Map<DeviceInfo, HealthLog<E>>>

    /**
     * The write is asynchronous; its outcome reaches `handler` as a `CompResult<Unit>`.
     */
    fun <E : HealthValue<E>> writeLogs(log: HealthLog<E>, interval: DateInterval, metricType: MetricType, handler: (CompResult<Unit>) -> Unit)

    /**
     * A null error in the completion is passed on as-is by the implementation.
     */
    fun deleteHealthLogs(deleteFrom: DeleteHealthLogOptions, completion: (HealthError?) -> Unit)

    fun getHealthLogMetadata(metricType: MetricType, interval: DateInterval, completion: (HealthLogMetadata) -> Unit)
}

/** The health component's statistics. */
internal interface HealthCompStatistics {
    /**
     * When `isCombined` is true, values of several devices are merged into one.
     * `HealthDataGroupingMode.GROUPED` maps to this mode.
     */
    fun total(metricType: MetricType, dateInterval: DateInterval, isCombined: Boolean): CompResult<Map<DeviceInfo, HealthValue<*>>>

    fun average(
        metricType: MetricType,
        dateInterval: DateInterval,
        averageTimePeriod: AverageStatisticsTimeUnit,
        isCombined: Boolean,
    ): CompResult<Map<DeviceInfo, HealthValue<*>>>

    /**
     * The value type `T` is kept through the call, unlike in `total` and `average`, which return
     * `HealthValue<*>`.
     */
    fun <T : HealthValue<T>> breakdown(
        metricType: MetricType,
        timeUnit: TimeUnit,
        dateInterval: DateInterval,
        isCombined: Boolean,
    ): CompResult<Map<DeviceInfo, HealthValueBreakdown<T>>>
}

/** The health component's synchronization. */
internal interface HealthCompSync {
    /**
     * This is backed by the sync service's `syncProgressState`.
     */
    val syncState: Observable<SyncProgressState>
    val syncEnabledState: Observable<SyncEnabledState>
    val lastSyncDates: Observable<Map<DeviceInfo, Date>>
    val devicesSupportedSyncMetrics: Observable<Map<DeviceInfo, Set<HealthFeatureLog>>>
    /**
     * This is backed by the sync service's `devicesLatestAvailableMetrics`.
     */
    val devicesSupportedSyncMetricsInLatestVersion: Observable<Map<DeviceInfo, Set<HealthFeatureLog>>>

    fun enableSync()

    fun disableSync()

    /**
     * The completion gets a separate `CompResult` per device, so one device can fail while another
     * succeeds.
     */
    fun syncHealthData(maxRequestSize: Int, completion: (Map<DeviceInfo, CompResult<HealthLogs>>) -> Unit)
}

/** The health component's user profile. */
internal interface HealthCompProfile {
    fun getProfile(): HealthProfile?

    fun setProfile(profile: HealthProfile?)

    /**
     * Unlike `getProfile`, this takes a date and returns a non-null profile.
     */
    fun getHealthProfile(date: Date): HealthProfile

    fun deleteHealthProfileHistory(preserveCurrentUserProfile: Boolean, completion: (HealthError?) -> Unit)

    /** Entries without a profile are left out. */
    fun writeHealthProfileHistory(history: Map<Date, HealthProfile?>, completion: (HealthError?) -> Unit)
}

/** The health component as the SDK's health service uses it. */
internal interface HealthCompApi : HealthCompLiveValues, HealthCompLogs, HealthCompStatistics, HealthCompSync, HealthCompProfile {
    /**
     * This call goes to the health service.
     */
    fun deleteAllData(completion: (HealthError?) -> Unit)

    /**
     * Unlike `deleteAllData`, this forwards to the sync service, not to the health service.
     */
    fun logDataToAnalyticsLogger(payloadSize: Int, requestSize: Int, completion: (HealthError?) -> Unit)

    fun dispose()
}

/** Builds the health component over the paired devices and serves its services. */
internal class HealthCompApiImpl(
    context: Context,
    handler: Handler,
    infoRepository: InfoRepositoryForwardCompatibilityDecorator,
    healthAnalyticsLogger: HealthAnalyticsLogger,
    debugLogger: HealthDebugLoggerAdapter,
    analyticsConsentProvider: AnalyticsConsentProvider,
    healthDevices: Set<HealthDevice>,
    configuration: HealthComponentConfiguration,
) : HealthCompApi {
    /**
     * The component is built eagerly, so constructing this class creates it over the given
     * devices. The info repository is wrapped in `InfoDbGlueHealth` before it is passed in.
     */
    private val component = HealthComponent(
        context = context,
        handler = handler,
        devices = healthDevices,
        infoAccess = InfoDbGlueHealth(infoRepository),
        debugLogger = debugLogger,
        healthAnalyticsLogger = healthAnalyticsLogger,
        analyticsConsentProvider = analyticsConsentProvider,
        componentConfiguration = configuration,
    )
    /**
     * The cast needs the component's `healthService` to be a `HealthServiceInternal`. If it is
     * not, this constructor throws a `ClassCastException`.
     */
    private val health = component.healthService as HealthServiceInternal
    private val sync = component.dataSyncService

    /**
     * Each getter reads through to the service on every access; nothing is cached here.
     */
    override val devicesSupportedLiveMetrics get() = health.devicesSupportedLiveMetrics
    override val devicesSupportedLiveMetricsInLatestVersion get() = health.devicesLatestAvailableLiveMetrics

    /**
     * The cast turns the star-projected subscription into the `Subscription<Nothing>` that the
     * service takes. Generics are erased, so nothing checks the real type argument at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getLiveValue(from: Date, isCombined: Boolean, feature: MetricType, subscription: Subscription<*>) =
        health.getLiveValue(from, isCombined, feature, subscription as Subscription<Nothing>)

    /**
     * This uses the same unchecked cast as `getLiveValue`.
     */
    @Suppress("UNCHECKED_CAST")
    override fun startLiveValueObserving(request: HealthLiveDataRequest, subscription: Subscription<*>) =
        health.startLiveValueObserving(request, subscription as Subscription<Nothing>)

    override fun stopLiveValueObserving(liveValueUUID: UUID) = health.stopLiveValueObserving(liveValueUUID)

    /**
     * The type argument `E` is passed through explicitly, because the request alone does not fix
     * it.
     */
    override fun <E : HealthValue<E>> readLogs(request: HealthDataRequest) = health.getHealthLog<E>(request)

    override fun <E : HealthValue<E>> readDeviceSyncedLogs(metricType: MetricType, offset: Int, count: Int) =
        health.getDeviceSyncedHealthLog<E>(metricType, offset, count)

    override fun <E : HealthValue<E>> writeLogs(log: HealthLog<E>, interval: DateInterval, metricType: MetricType, handler: (CompResult<Unit>) -> Unit) =
        health.writeHealthLog(log, interval, metricType, handler)

    override fun deleteHealthLogs(deleteFrom: DeleteHealthLogOptions, completion: (HealthError?) -> Unit) =
        health.deleteHealthLog(deleteFrom, completion)

    override fun getHealthLogMetadata(metricType: MetricType, interval: DateInterval, completion: (HealthLogMetadata) -> Unit) =
        health.getHealthLogMetadata(metricType, interval, completion)

    /**
     * The type argument is `Nothing` because the interface returns values typed as
     * `HealthValue<*>`.
     */
    override fun total(metricType: MetricType, dateInterval: DateInterval, isCombined: Boolean) =
        health.total<Nothing>(metricType, dateInterval, isCombined)

    /**
     * This works the same way as `total`, and `averageTimePeriod` is passed through unchanged.
     */
    override fun average(metricType: MetricType, dateInterval: DateInterval, averageTimePeriod: AverageStatisticsTimeUnit, isCombined: Boolean) =
        health.average<Nothing>(metricType, dateInterval, averageTimePeriod, isCombined)

    /**
     * `isCombined` is passed by name to the service's `breakdown`.
     */
    override fun <T : HealthValue<T>> breakdown(metricType: MetricType, timeUnit: TimeUnit, dateInterval: DateInterval, isCombined: Boolean) =
        health.breakdown<T>(metricType, timeUnit, dateInterval, isCombined = isCombined)

    override val syncState get() = sync.syncProgressState
    override val syncEnabledState get() = sync.syncEnabledState
    override val lastSyncDates get() = sync.lastSyncDates
    override val devicesSupportedSyncMetrics get() = sync.devicesSupportedMetrics
    override val devicesSupportedSyncMetricsInLatestVersion get() = sync.devicesLatestAvailableMetrics

    /**
     * Enabling and disabling both go through `setSyncEnabledState`; only the state passed differs.
     */
    override fun enableSync() = sync.setSyncEnabledState(SyncEnabledState.ENABLED)

    override fun disableSync() = sync.setSyncEnabledState(SyncEnabledState.DISABLED)

    override fun syncHealthData(maxRequestSize: Int, completion: (Map<DeviceInfo, CompResult<HealthLogs>>) -> Unit) =
        sync.sync(maxRequestSize, completion)

    /**
     * The profile is the service's `userProfile` property, read here and assigned in `setProfile`.
     */
    override fun getProfile() = health.userProfile

    override fun setProfile(profile: HealthProfile?) {
        // A null profile is assigned as-is.
        health.userProfile = profile
    }

    override fun getHealthProfile(date: Date) = health.getHealthProfile(date)

    override fun deleteHealthProfileHistory(preserveCurrentUserProfile: Boolean, completion: (HealthError?) -> Unit) =
        health.deleteHealthProfileHistory(preserveCurrentUserProfile, completion)

    /**
     * `mapNotNull` builds a pair only for non-null profiles, then `toMap` rebuilds the map. For
     * example, `{d1: p, d2: null}` reaches the service as `{d1: p}`. A map with only null profiles
     * still makes the call, with an empty map.
     */
    override fun writeHealthProfileHistory(history: Map<Date, HealthProfile?>, completion: (HealthError?) -> Unit) =
        health.writeHealthProfileHistory(history.mapNotNull { (date, profile) -> profile?.let { date to it } }.toMap(), completion)

    override fun deleteAllData(completion: (HealthError?) -> Unit) = health.deleteAllData(completion)

    override fun logDataToAnalyticsLogger(payloadSize: Int, requestSize: Int, completion: (HealthError?) -> Unit) =
        sync.logDataToAnalyticsLogger(payloadSize, requestSize, completion)

    /**
     * `HealthServiceImpl.dispose` calls this after disposing its live-values and sync providers
     * and before `super.dispose()`.
     */
    override fun dispose() = component.dispose()
}
