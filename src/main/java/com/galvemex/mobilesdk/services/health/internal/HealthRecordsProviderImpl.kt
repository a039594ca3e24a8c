/*
 * Serves the SDK's health-record requests by converting SDK metrics, dates and delete modes into
 * HealthCompLogs calls and converting the results back. Every public method runs its body inside
 * serviceImpl.asyncCondCheckDisposed, passing TAG and its own name. The two read paths pass the
 * value returned by healthCompLogs straight to the caller's callback. Writes, deletes and
 * availability queries instead hand healthCompLogs a callback that converts the reply. Read
 * results are grouped per device: keys become DeviceInfo and values become HealthRecords.
 */
package com.galvemex.mobilesdk.services.health.internal

import com.galvemex.health.MetricType
import com.galvemex.health.common.Result
import com.galvemex.health.log.HealthDataRequest
import com.galvemex.health.log.HealthLogMetadata
import com.galvemex.health.model.log.HealthValue as CompHealthValue
import com.galvemex.mobilesdk.common.InvalidRequestReason
import com.galvemex.mobilesdk.common.Observable
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.SMException
import com.galvemex.mobilesdk.common.internal.TAG
import com.galvemex.mobilesdk.common.internal.logging.PrivacyLoggerImpl
import com.galvemex.mobilesdk.common.internal.logging.Public
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.DateInterval
import com.galvemex.mobilesdk.services.common.ServiceState
import com.galvemex.mobilesdk.services.health.DeviceInfo
import com.galvemex.mobilesdk.services.health.HealthRecords
import com.galvemex.mobilesdk.services.health.HealthRecordsAvailability
import com.galvemex.mobilesdk.services.health.HealthRecordsDeleteMode
import com.galvemex.mobilesdk.services.health.HealthRecordsMetric
import com.galvemex.mobilesdk.services.health.HealthRecordsProvider
import com.galvemex.mobilesdk.services.health.HealthValue

import java.util.Date

internal class HealthRecordsProviderImpl(
    private val serviceImpl: HealthServiceImpl,
    private val healthCompLogs: HealthCompLogs,
) : HealthRecordsProvider {
    /**
     * Reads records of one metric over a time range, either end of which may be open, and delivers
     * the per-device map to result.
     */
    @Throws(SMException::class)
    override fun <T : HealthValue> readRecords(
        metric: HealthRecordsMetric,
        start: Date?,
        end: Date?,
        result: (AsyncResult<Map<DeviceInfo, HealthRecords<T>>, SMError>) -> Unit,
    ) = serviceImpl.asyncCondCheckDisposed(TAG, "readRecords()") {
        val metricType = metric.toCompMetric()
        // Open ends widen the range: readRecords(metric, null, null) asks for everything from
        // Date(0), the epoch, up to the moment of the call.
        val startDate = start ?: Date(0)
        val endDate = end ?: Date()
        val dataRequest = HealthDataRequest.Builder(metricType)
            .setTimeRange(startDate, endDate)
            .build()
        result(
            when (metric) {
                // The when lists every HealthRecordsMetric constant and has no else. Adding a
                // constant stops this from compiling until the new metric is routed.
                HealthRecordsMetric.STEP_COUNT,
                HealthRecordsMetric.DISTANCE,
                HealthRecordsMetric.ENERGY,
                HealthRecordsMetric.HEART_RATE,
                HealthRecordsMetric.USAGE_TIME,
                HealthRecordsMetric.ACTIVITY_LEVEL_TIME,
                HealthRecordsMetric.AMBIENT_TIME,
                HealthRecordsMetric.STREAMING_TIME,
                -> doReadLogs(dataRequest)
            },
        )
    }

    /**
     * The lambda given to toAsyncResult re-keys the comp map by toSdkDeviceInfo and converts each
     * device's records with toSdkHealthRecords<E, T>.
     */
    private fun <T : HealthValue, E : CompHealthValue<E>> doReadLogs(
        request: HealthDataRequest,
    ): AsyncResult<Map<DeviceInfo, HealthRecords<T>>, SMError> =
        healthCompLogs.readLogs<E>(request).toAsyncResult { result ->
            result
                .mapKeys { it.key.toSdkDeviceInfo() }
                .mapValues {
                    it.value.toSdkHealthRecords<E, T>()
                }
        }

    /**
     * Paged counterpart of readRecords: it takes offset and count instead of dates and passes them
     * through to the comp layer unchanged.
     */
    @Throws(SMException::class)
    override fun <T : HealthValue> readSyncedRecords(
        metric: HealthRecordsMetric,
        offset: Int,
        count: Int,
        result: (AsyncResult<Map<DeviceInfo, HealthRecords<T>>, SMError>) -> Unit,
    ) = serviceImpl.asyncCondCheckDisposed(TAG, "readSyncedRecords()") {
        val metricType = metric.toCompMetric()
        result(
            when (metric) {
                HealthRecordsMetric.STEP_COUNT,
                HealthRecordsMetric.DISTANCE,
                HealthRecordsMetric.ENERGY,
                HealthRecordsMetric.HEART_RATE,
                HealthRecordsMetric.USAGE_TIME,
                HealthRecordsMetric.ACTIVITY_LEVEL_TIME,
                HealthRecordsMetric.AMBIENT_TIME,
                HealthRecordsMetric.STREAMING_TIME,
                -> doReadDeviceSyncedLogs(metricType, offset, count)
            },
        )
    }

    /**
     * Uses the same per-device key and value conversion as doReadLogs, applied to the result of
     * readDeviceSyncedLogs.
     */
    private fun <T : HealthValue, E : CompHealthValue<E>> doReadDeviceSyncedLogs(
        metricType: MetricType,
        offset: Int,
        count: Int,
    ): AsyncResult<Map<DeviceInfo, HealthRecords<T>>, SMError> =
        healthCompLogs.readDeviceSyncedLogs<E>(
            metricType = metricType,
            offset = offset,
            count = count,
        ).toAsyncResult { result ->
            result
                .mapKeys { it.key.toSdkDeviceInfo() }
                .mapValues {
                    it.value.toSdkHealthRecords<E, T>()
                }
        }

    /**
     * Writes records for one metric over the given interval; the outcome arrives later through
     * result, not through a return value.
     */
    @Throws(SMException::class)
    override fun <T : HealthValue> writeRecords(
        metric: HealthRecordsMetric,
        records: HealthRecords<T>,
        interval: DateInterval,
        result: (AsyncResult<Unit, SMError>) -> Unit,
    ) = serviceImpl.asyncCondCheckDisposed(TAG, "writeRecords()") {
        // Adapts the comp Result<Unit> into the SDK's AsyncResult<Unit, SMError>. The empty lambda
        // maps a success to Unit.
        val onResult: (Result<Unit>) -> Unit = {
            result.invoke(it.toAsyncResult { _ -> })
        }
        return@asyncCondCheckDisposed when (metric) {
            HealthRecordsMetric.STEP_COUNT,
            HealthRecordsMetric.DISTANCE,
            HealthRecordsMetric.ENERGY,
            HealthRecordsMetric.HEART_RATE,
            HealthRecordsMetric.USAGE_TIME,
            HealthRecordsMetric.ACTIVITY_LEVEL_TIME,
            HealthRecordsMetric.AMBIENT_TIME,
            HealthRecordsMetric.STREAMING_TIME,
            -> doWriteLogs(
                records,
                interval,
                metric,
                onResult,
            )
        }
    }

    /**
     * Converts the records, interval and metric to comp types. Completion is reported only through
     * onResult.
     */
    private fun <T : HealthValue, E : CompHealthValue<E>> doWriteLogs(
        records: HealthRecords<T>,
        interval: DateInterval,
        metric: HealthRecordsMetric,
        onResult: (Result<Unit>) -> Unit,
    ) {
        healthCompLogs.writeLogs(
            log = records.toCompHealthLog<T, E>(),
            interval = interval.toCompDateInterval(),
            metricType = metric.toCompMetric(),
            handler = onResult,
        )
    }

    /**
     * Deletes stored logs in the way the mode selects. The callback receives Success(Unit) or a
     * converted SMError.
     */
    @Throws(SMException::class)
    override fun deleteRecords(
        mode: HealthRecordsDeleteMode,
        result: (AsyncResult<Unit, SMError>) -> Unit,
    ) = serviceImpl.asyncCondCheckDisposed(TAG, "deleteRecords()") {
        // Example: All with rebootDevices = true while serviceState is not RUNNING fails with
        // InvalidState, and healthCompLogs is never called. UnknownStartDate, and All without
        // reboot, skip this check.
        if (mode.requiresServiceRunning() && serviceImpl.serviceState.value != ServiceState.RUNNING) {
            val errorMsg = "Failed to deleteRecords(), reason: service not running"
            PrivacyLoggerImpl.debug(TAG, Public(errorMsg))
            result.invoke(
                AsyncResult.Failure(
                    SMError.InvalidRequest(InvalidRequestReason.InvalidState(errorMsg)),
                ),
            )
            // The early return keeps a rejected request from also starting the delete, so result
            // is invoked only once.
            return@asyncCondCheckDisposed
        }
        // A null err means the delete succeeded; a non-null one is converted with toSMError.
        healthCompLogs.deleteHealthLogs(
            deleteFrom = mode.toCompDeleteLogsOption(),
        ) { err ->
            result(
                err?.let { comperror ->
                    AsyncResult.Failure(comperror.toSMError())
                } ?: AsyncResult.Success(Unit),
            )
        }
    }
    /**
     * Must stay above devicesAvailableMetrics, because property initializers run in declaration
     * order and the Observable needs this handler.
     */
    private val handler = serviceImpl.handler

    /**
     * Maps a String key to the set of metrics available for it. It starts as an empty map, and
     * nothing in this class assigns it.
     */
    private val devicesAvailableMetrics: Observable<Map<String, Set<HealthRecordsMetric>>> =
        Observable(emptyMap(), handler)

    /**
     * Returns the same Observable instance on every call.
     */
    override fun getDevicesAvailableMetrics() = devicesAvailableMetrics

    /**
     * Asks healthCompLogs for metadata on one metric and interval. The callback takes a
     * HealthRecordsAvailability directly, so there is no error branch here.
     */
    @Throws(SMException::class)
    override fun getRecordsAvailability(
        metric: HealthRecordsMetric,
        interval: DateInterval,
        result: (HealthRecordsAvailability) -> Unit,
    ) = serviceImpl.asyncCondCheckDisposed(TAG, "getRecordsAvailability()") {
        val metricType = metric.toCompMetric()
        val compDateInterval = interval.toCompDateInterval()
        healthCompLogs.getHealthLogMetadata(metricType, compDateInterval) {
            result.invoke(it.toSdkHealthRecordsAvailability())
        }
    }
    /**
     * Converts each field of the comp metadata. toSdkHealthRecordsMetric throws if the metadata
     * names a MetricType with no SDK counterpart.
     */
    private fun HealthLogMetadata.toSdkHealthRecordsAvailability(): HealthRecordsAvailability =
        HealthRecordsAvailability(
            metric = metric.toSdkHealthRecordsMetric(),
            dateInterval = interval.toSdkDateInterval(),
            syncStatus = syncStatus.toSdkSyncStatus(),
            syncedDateIntervals = syncedDateIntervals.map { it.toSdkDateInterval() },
        )
}
