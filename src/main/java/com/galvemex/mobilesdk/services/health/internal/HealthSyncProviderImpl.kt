/*
 * Bridges the health component's sync service to the SDK's HealthSyncProvider. In init it
 * registers listeners on five healthCompSync observables and copies each update, converted to SDK
 * types, into its own Observable fields, all built on the service's handler. enableSync,
 * disableSync and syncHealthData wrap their work in healthService.asyncCondCheckDisposed and then
 * forward it to healthCompSync. Component data keyed by DeviceInfo is matched to devicesToUse by
 * serial number. The listener tokens are kept until dispose() unregisters them, and after that the
 * SDK fields stop following the component.
 */
package com.galvemex.mobilesdk.services.health.internal

import android.os.Handler

import com.galvemex.health.common.Result
import com.galvemex.health.component.service.sync.state.SyncEnabledState
import com.galvemex.health.component.service.sync.state.SyncProgressState
import com.galvemex.health.features.HealthFeatureLog
import com.galvemex.health.model.DeviceInfo
import com.galvemex.health.model.log.HealthLogs
import com.galvemex.health.utils.observable.ObserverToken
import com.galvemex.mobilesdk.common.InvalidRequestReason
import com.galvemex.mobilesdk.common.Observable
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.SMException
import com.galvemex.mobilesdk.common.internal.TAG
import com.galvemex.mobilesdk.common.internal.logging.PrivacyLoggerImpl
import com.galvemex.mobilesdk.common.internal.logging.Public
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.PairedDevice
import com.galvemex.mobilesdk.services.common.ServiceState
import com.galvemex.mobilesdk.services.health.HealthRecordsMetric
import com.galvemex.mobilesdk.services.health.HealthSyncData
import com.galvemex.mobilesdk.services.health.HealthSyncEnabledState
import com.galvemex.mobilesdk.services.health.HealthSyncProvider
import com.galvemex.mobilesdk.services.health.HealthSyncState

import java.util.Date

/**
 * devicesToUse fixes which devices are exposed: a device the component reports under a serial
 * number outside this set is dropped by the conversion helpers below.
 */
internal class HealthSyncProviderImpl(
    private val healthService: HealthServiceImpl,
    private val healthCompSync: HealthCompSync,
    private val devicesToUse: Set<PairedDevice>
) : HealthSyncProvider {

    /**
     * Every Observable below is built with this one handler, taken from healthService.
     */
    private val handler: Handler = healthService.handler

    /**
     * Starts empty and changes only when the matching listener registered in init receives an
     * update.
     */
    override val devicesSupportedMetrics = Observable(
        mapOf<PairedDevice, Set<HealthRecordsMetric>>(),
        handler
    )

    override val devicesSupportedMetricsInLatestVersion = Observable(
        mapOf<PairedDevice, Set<HealthRecordsMetric>>(),
        handler
    )

    /**
     * Initial values here hold until the matching healthCompSync observable reports through the
     * listeners in init, which set value on these objects.
     */
    override var syncEnabledState = Observable(
        HealthSyncEnabledState.DISABLED,
        handler
    )
    override var syncState: Observable<HealthSyncState> = Observable(HealthSyncState.IDLE, handler)
    override val lastSyncDates = Observable(
        mapOf<PairedDevice, Date?>(),
        handler
    )

    /**
     * Returned by register in init; dispose() unregisters each one and nulls it, so a second
     * dispose() does nothing.
     */
    private var syncStateObserverToken: ObserverToken? = null
    private var syncEnabledStateObserverToken: ObserverToken? = null
    private var lastSyncDatesObserverToken: ObserverToken? = null
    private var devicesSupportedMetricsObserverToken: ObserverToken? = null
    private var devicesSupportedMetricsInLatestVersionObserverToken: ObserverToken? = null

    /**
     * Runs after the property initializers above, so every target Observable already exists when
     * its listener is registered.
     */
    init {
        syncStateObserverToken = healthCompSync.syncState.register({ progressState ->
            syncState.value = toSdkSyncState(progressState)
        })

        syncEnabledStateObserverToken = healthCompSync.syncEnabledState.register({ enabledState ->
            syncEnabledState.value = toSdkSyncEnabledState(enabledState)
        })

        // this. is needed because the lambda parameter shadows the property of the same name.
        lastSyncDatesObserverToken = healthCompSync.lastSyncDates.register({ lastSyncDates ->
            this.lastSyncDates.value = lastSyncDates.toSdkLastSyncedDates()
        })

        devicesSupportedMetricsObserverToken =
            healthCompSync.devicesSupportedSyncMetrics.register({ supportedSyncMetrics ->
                this.devicesSupportedMetrics.value =
                    supportedSyncMetrics.toSdkDeviceSupportedSyncMetrics()
            })

        devicesSupportedMetricsInLatestVersionObserverToken =
            healthCompSync.devicesSupportedSyncMetricsInLatestVersion.register({ supportedSyncMetricsInLatestVersion ->
                this.devicesSupportedMetricsInLatestVersion.value =
                    supportedSyncMetricsInLatestVersion.toSdkDeviceSupportedSyncMetrics()
            })
    }

    /**
     * The component call and the "Enabled sync" log run only inside the block passed to
     * asyncCondCheckDisposed, so the first log line records the request, not its outcome.
     */
    override fun enableSync() {
        PrivacyLoggerImpl.info(TAG, Public("Received request to enableSync())"))
        healthService.asyncCondCheckDisposed(TAG, "enableSync()") {
            healthCompSync.enableSync()
            PrivacyLoggerImpl.info(TAG, Public("Enabled sync"))
        }
    }

    /**
     * Same pattern as enableSync: the "Disabled sync" log is written only after
     * healthCompSync.disableSync() returns inside the block.
     */
    @Throws(SMException::class)
    override fun disableSync() {
        PrivacyLoggerImpl.info(TAG, Public("Received request to disableSync()"))
        healthService.asyncCondCheckDisposed(TAG, "disableSync()") {
            healthCompSync.disableSync()
            PrivacyLoggerImpl.info(TAG, Public("Disabled sync"))
        }
    }

    /**
     * When the block runs, a rejected request gives every device in devicesToUse the same Failure.
     * A forwarded request gives only the devices the component answered for (see
     * toSdkHealthSyncData).
     */
    override fun syncHealthData(
        numberOfRecordsPerRequest: Int,
        result: (Map<PairedDevice, AsyncResult<HealthSyncData, SMError>>) -> Unit
    ) {
        PrivacyLoggerImpl.info(TAG, Public("Attempting syncHealthData()"))
        healthService.asyncCondCheckDisposed(TAG, "syncHealthData()") {
            // Read inside the block, so the state checked is the one current when the block runs,
            // not when the method was called.
            if (healthService.serviceState.value != ServiceState.RUNNING) {
                val message =
                    "Failed to syncHealthData(), reason: service is not running."
                PrivacyLoggerImpl.error(TAG, Public(message))
                val request = SMError.InvalidRequest(InvalidRequestReason.InvalidState(message))
                // With an empty devicesToUse this builds an empty map, so the caller gets no error
                // entry at all.
                result(devicesToUse.associateWith {
                    AsyncResult.Failure(request)
                })
                // The labeled return leaves only the lambda; without it, the range check and the
                // component sync would still run.
                return@asyncCondCheckDisposed
            }

            // The range is inclusive at both ends: a value equal to MAX passes, and MAX + 1 fails.
            val validRecordsPerRequestRange =
                HealthSyncProvider.MIN_ALLOWED_NUMBER_OF_RECORDS_PER_REQUEST..HealthSyncProvider.MAX_ALLOWED_NUMBER_OF_RECORDS_PER_REQUEST
            if (!validRecordsPerRequestRange.contains(numberOfRecordsPerRequest)) {
                val message =
                    "Failed to syncHealthData(), reason: numOfRecordsPerRequest out of range: $validRecordsPerRequestRange."
                PrivacyLoggerImpl.error(TAG, Public(message))
                val request = SMError.InvalidRequest(InvalidRequestReason.InvalidState(message))
                result(devicesToUse.associateWith {
                    AsyncResult.Failure(request)
                })
                return@asyncCondCheckDisposed
            }

            // The component's results are keyed by DeviceInfo and are re-keyed by PairedDevice
            // before they reach the caller.
            healthCompSync.syncHealthData(numberOfRecordsPerRequest) { resultByDevice ->
                result(resultByDevice.toSdkHealthSyncData())
            }
        }
    }

    /**
     * Unregisters the five component listeners; the SDK Observables are not reset and keep
     * whatever value they last received.
     */
    internal fun dispose() {
        lastSyncDatesObserverToken?.unregister()
        lastSyncDatesObserverToken = null

        syncStateObserverToken?.unregister()
        syncStateObserverToken = null

        syncEnabledStateObserverToken?.unregister()
        syncEnabledStateObserverToken = null

        devicesSupportedMetricsObserverToken?.unregister()
        devicesSupportedMetricsObserverToken = null

        devicesSupportedMetricsInLatestVersionObserverToken?.unregister()
        devicesSupportedMetricsInLatestVersionObserverToken = null
    }

    // Devices without a result from the health component are left out.
    private fun Map<DeviceInfo, Result<HealthLogs>>.toSdkHealthSyncData() =
        devicesToUse.associateWith { pairedDevice ->
            filter { keyValue -> keyValue.key.serialNumber == pairedDevice.serialNumber }
                .values.firstOrNull()?.toAsyncResult { healthLogs -> healthLogs.toSdkHealthSyncData() }
        }.filterValues { health -> health != null }.mapValues { pairedDeviceKey -> pairedDeviceKey.value!! }

    /**
     * Each field is null when its log group or entry is missing. With no intervalLogs, for
     * example, the six interval-based fields are null, while usage time and heart rate may still
     * be set.
     */
    private fun HealthLogs.toSdkHealthSyncData() =
        HealthSyncData(
            usagePeriodLogs?.usageTime?.toSdkHealthRecords(),
            heartRateLogs?.toSdkHealthRecords(),
            intervalLogs?.stepCount?.toSdkHealthRecords(),
            intervalLogs?.distance?.toSdkHealthRecords(),
            intervalLogs?.ambientTime?.toSdkHealthRecords(),
            intervalLogs?.activityLevelTime?.toSdkHealthRecords(),
            intervalLogs?.energy?.toSdkHealthRecords(),
            intervalLogs?.streamingTime?.toSdkHealthRecords(),
        )

    /**
     * Unlike the sync-data conversion, every device in devicesToUse is kept, and a device the
     * component did not report maps to null. If two DeviceInfo keys share a serial number, the
     * first in the map's iteration order is used.
     */
    private fun Map<DeviceInfo, Date>.toSdkLastSyncedDates() =
        devicesToUse.associateWith { pairedDevice ->
            filter { keyValue -> keyValue.key.serialNumber == pairedDevice.serialNumber }
                .values.firstOrNull()
        }

    /**
     * Used as an expression without else, so it must cover every SyncProgressState case to
     * compile.
     */
    private fun toSdkSyncState(progressState: SyncProgressState) =
        when (progressState) {
            SyncProgressState.IDLE -> HealthSyncState.IDLE
            SyncProgressState.IN_PROGRESS -> HealthSyncState.IN_PROGRESS
        }

    private fun toSdkSyncEnabledState(enabledState: SyncEnabledState) =
        when (enabledState) {
            SyncEnabledState.ENABLED -> HealthSyncEnabledState.ENABLED
            SyncEnabledState.DISABLED -> HealthSyncEnabledState.DISABLED
        }

    /**
     * Keeps only entries whose serial number belongs to devicesToUse, then swaps each DeviceInfo
     * key for the matching PairedDevice. If two DeviceInfo keys share a serial number, they
     * collapse into one entry, and mapKeys keeps the later one. toSet drops repeated metrics.
     */
    private fun Map<DeviceInfo, Set<HealthFeatureLog>>.toSdkDeviceSupportedSyncMetrics() =
        filter { it.key.serialNumber in devicesToUse.map { it.serialNumber } }
            .mapKeys { pairedDevicesKeyValue ->
                devicesToUse.first {
                    // first cannot throw here, because the filter above has already shown that a
                    // matching serial number exists.
                    it.serialNumber == pairedDevicesKeyValue.key.serialNumber
                }
            }.mapValues { it.value.map { featureLogs -> featureLogs.toSdkHealthRecordsMetric() }.toSet() }
}
