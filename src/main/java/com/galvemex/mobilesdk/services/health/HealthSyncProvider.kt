package com.galvemex.mobilesdk.services.health

import com.galvemex.mobilesdk.common.Observable
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.SMException
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.PairedDevice
import java.util.Date

/**
 * Provides access to synchronized health data from connected hearing aids.
 *
 * Note: Each of the connected hearing aids has to support Health Mode feature enabled, so that
 * the SDK can automatically write health data to them.
 *
 * @see [HealthService]
 */
interface HealthSyncProvider {
    /** Health data sync state observable stream. */
    var syncState: Observable<HealthSyncState>

    /** Observable of the sync enablement state ([HealthSyncEnabledState]) of the SDK. */
    var syncEnabledState: Observable<HealthSyncEnabledState>

    /** Observable of the last synchronization dates for all connected hearing aids. */
    val lastSyncDates: Observable<Map<PairedDevice, Date?>>

    /**
     * Observable of the [Map] of health metrics ([HealthRecordsMetric]) supported by each connected
     * hearing aid ([PairedDevice]).
     */
    val devicesSupportedMetrics: Observable<Map<PairedDevice, Set<HealthRecordsMetric>>>

    /**
     * Observable of the [Map] of health metrics ([HealthRecordsMetric]) supported by each connected
     * hearing aid ([PairedDevice]) in its latest version.
     */
    val devicesSupportedMetricsInLatestVersion: Observable<Map<PairedDevice, Set<HealthRecordsMetric>>>

    /**
     * Enables health synchronization.
     * Once health synchronization is enabled, the health sync state will stay
     * enabled until the health synchronization is disabled using the [disableSync] method.
     */
    fun enableSync()

    /**
     * Disables health synchronization.
     * Synchronization can be enabled again with the [enableSync] method.
     */
    @Throws(SMException::class)
    fun disableSync()

    /**
     * Synchronizes the currently available records from the connected hearing aids. The number of
     * records to be read at a time from each hearing aid must be provided. The valid range of the
     * [numberOfRecordsPerRequest] are: [MIN_ALLOWED_NUMBER_OF_RECORDS_PER_REQUEST] to
     * [MAX_ALLOWED_NUMBER_OF_RECORDS_PER_REQUEST].
     *
     * @param numberOfRecordsPerRequest Allows to specify the number of records to be read at a time
     *   from each hearing aid (default value =
     *   [HealthSyncProvider.DEFAULT_NUMBER_OF_RECORDS_PER_REQUEST]).
     * @param result Callback with the `Map` with results being a [PairedDevice] of each of the connected
     *   hearing aids and [AsyncResult] of [HealthSyncData] of each of the hearing aids. In case of an
     *   error of synchronization of a given hearing aid, [SMError] identifying the occurred error
     *   will be returned instead.
     */
    fun syncHealthData(
        numberOfRecordsPerRequest: Int = DEFAULT_NUMBER_OF_RECORDS_PER_REQUEST,
        result: (Map<PairedDevice, AsyncResult<HealthSyncData, SMError>>) -> Unit
    )

    /**
     * These bounds set the valid range of numberOfRecordsPerRequest for syncHealthData, and
     * DEFAULT_NUMBER_OF_RECORDS_PER_REQUEST is its default argument, so the default must stay
     * between MIN and MAX. As the count is read at a time from each hearing aid, 50 records at the
     * default of 20 take three requests (20, 20, 10), while the maximum of 50 takes one. Because
     * they are const val, Kotlin copies the values into the code that uses them, so callers keep
     * the old numbers until they are recompiled.
     */
    companion object {
        /** The Minimum allowed number of records per request value. */
        const val MIN_ALLOWED_NUMBER_OF_RECORDS_PER_REQUEST = 1

        /** The Maximum allowed number of records per request value. */
        const val MAX_ALLOWED_NUMBER_OF_RECORDS_PER_REQUEST = 50

        /** Default number of records per request value. */
        const val DEFAULT_NUMBER_OF_RECORDS_PER_REQUEST = 20
    }
}
