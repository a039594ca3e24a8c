package com.galvemex.mobilesdk.services.health

import com.galvemex.mobilesdk.common.Observable
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.SMException
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.DateInterval
import java.util.Date

/**
 * Provides access to health data measured by hearing aids for the supported metrics across all
 * hearing aids of the active user. All values returned by this provider are stored by the
 * [HealthService] on the device. Handling of the data is in the responsibility of the
 * application using the SDK. Also the persistence of the data is required to be handled by the
 * calling application.
 *
 * @see [HealthService]
 */
interface HealthRecordsProvider {

    /**
     * Gets the health related data ([HealthRecords]) for the given [metric] from the connected hearing
     * aids for the provided [start] and [end] [Date]s.
     * Once [start] and [end] dates are set, they cannot be modified anymore and will refer to the
     * same dates in different time zones.
     *
     * @param metric Metric to be read.
     * @param start Optional start [Date] from which hearing aid health metrics data should be returned from.
     * @param end Optional end [Date] until hearing aid health metrics data should be returned.
     * @param T Type implementing [HealthValue] matching the read [metric].
     * @param result Callback with the `Map` of connected hearing aids by [DeviceInfo] and respective
     *   health related metrics data ([HealthRecords]) being the value. In case of an error, the
     *   [SMError] identifying the occurred error will be returned instead.
     */
    @Throws(SMException::class)
    fun <T : HealthValue> readRecords(
        metric: HealthRecordsMetric,
        start: Date? = null,
        end: Date? = null,
        result: (AsyncResult<Map<DeviceInfo, HealthRecords<T>>, SMError>) -> Unit
    )

    /**
     * Reads the health related data ([HealthRecords]) for the given [metric] from the connected hearing
     * aids, from the [offset] index up to [count] readings into the past from the [offset] index.
     *
     * Note: The ability to read older health related data depends on the device capability.
     *
     * @param metric Metric to be read.
     * @param offset The [offset] index of the first reading to be returned. An [offset] index
     *  value of zero represents the latest available reading.
     * @param count The [count] of readings to be returned, starting from the provided [offset] index.
     * @param T Type implementing [HealthValue] matching the read [metric].
     * @param result Callback with the `Map` of connected hearing aids by [DeviceInfo] and respective
     *   health related metrics data ([HealthRecords]) being the value. In case of an error, the
     *   [SMError] identifying the occurred error will be returned instead.
     */
    @Throws(SMException::class)
    fun <T : HealthValue> readSyncedRecords(
        metric: HealthRecordsMetric,
        offset: Int,
        count: Int,
        result: (AsyncResult<Map<DeviceInfo, HealthRecords<T>>, SMError>) -> Unit
    )

    /**
     * Writes the health related data ([HealthRecords]) for the given [metric] to the connected hearing aids
     * for the provided [DateInterval].
     *
     * Note: The ability to write depends on the device capability.
     * Re-syncing data under the same creation timestamp ([DateInterval.start])
     * is not allowed and may result in an error.
     *
     * @param metric Metric to be written.
     * @param records Health related metrics data ([HealthRecords]) to be written to hearing aids.
     * @param interval Time frame for which the metrics were recorded.
     * @param result Callback with `Unit` as return value of the future or [SMError] identifying the
     *   occurred error.
     */
    @Throws(SMException::class)
    fun <T : HealthValue> writeRecords(
        metric: HealthRecordsMetric,
        records: HealthRecords<T>,
        interval: DateInterval,
        result: (AsyncResult<Unit, SMError>) -> Unit
    )

    /**
     * Returns the aggregated health records availability status ([HealthRecordsAvailability])
     * for the given [metric], as described below.
     *
     * Note, that the [HealthRecordsAvailability] may be reported for different [metric] types by single
     * device, as not all hearing aids support all health metrics.
     *
     * ```
     *  +---------------------+----------------------+---------------------------------------------------+
     *  | Status              | Occurs when...       | Description                                       |
     *  +=====================+======================+===================================================+
     *  | notAvailable        | Previous to          | At the time collection of records for             |
     *  |                     | interval             | requested [metric] was impossible.                |
     *  |                     |                      | The selected time interval falls                  |
     *  |                     |                      | between first and last record.                    |
     *  +---------------------+----------------------+---------------------------------------------------+
     *  | diskFull            | Within interval      | The hearing aids disk was full during parts       |
     *  |                     |                      | of the interval period. Collection of records     |
     *  |                     |                      | for the given [metric] was not possible at that   |
     *  |                     |                      | time.                                             |
     *  +---------------------+----------------------+---------------------------------------------------+
     *  | batteryDead         | Within interval      | The hearing aids battery was dead during          |
     *  |                     |                      | parts of the interval period.                     |
     *  |                     |                      | Healthcare personnel should replace               |
     *  |                     |                      | or charge the battery.                            |
     *  |                     |                      | Too long periods of battery removal can lead      |
     *  |                     |                      | to loss of information of the hearing aids        |
     *  |                     |                      | settings or its data.                             |
     *  |                     |                      | Collection of records for the given [metric]      |
     *  |                     |                      | was not possible at that time.                    |
     *  +---------------------+----------------------+---------------------------------------------------+
     *  | halfFull            | Within interval      | The hearing aids disk went from full to one       |
     *  |                     |                      | half full for some time within the interval       |
     *  |                     |                      | period. This has probably not caused data         |
     *  |                     |                      | loss. It's best if the healthcare personnel       |
     *  |                     |                      | could establish the rate of data rotation on      |
     *  |                     |                      | the disk.                                         |
     *  +---------------------+----------------------+---------------------------------------------------+
     *  | incompleteDayCycle  | Within interval      | The user didn't wear their hearing aids from      |
     *  |                     |                      | one day starting time to another within the       |
     *  |                     |                      | interval period.                                  |
     *  |                     |                      | Therefore that day measurements is not            |
     *  |                     |                      | complete.                                         |
     *  +---------------------+----------------------+---------------------------------------------------+
     *  | ok                  | At [Date]            | The collection of records was possible for the    |
     *  |                     |                      | entire selected time interval and further         |
     *  |                     |                      | interruptions are not expected in the collection  |
     *  |                     |                      | of that records.                                  |
     *  |                     |                      | This doesn't mean records were available for      |
     *  |                     |                      | the entire time period.                           |
     *  +---------------------+----------------------+---------------------------------------------------+
     * ```
     *
     * @param metric Metric to be checked for its availability.
     * @param interval Time frame for which the availability check will be performed.
     * @param result Callback with the health records availability status ([HealthRecordsAvailability]).
     */
    @Throws(SMException::class)
    fun getRecordsAvailability(
        metric: HealthRecordsMetric,
        interval: DateInterval,
        result: (HealthRecordsAvailability) -> Unit
    )

    /**
     * Allows to delete health metrics data ([HealthRecords]) from the hearing aids.
     *
     * Note: The deletion is completely in control of the hearing aids so this may not always
     * be executed.
     *
     * @param mode Deletion mode ([HealthRecordsDeleteMode]) which conveys how the deletion should be
     *   performed. Defaults to [HealthRecordsDeleteMode.All].
     * @param result Callback with [Unit] as return value of the future or [SMError] identifying the
     *   occurred error.
     */
    @Throws(SMException::class)
    fun deleteRecords(
        mode: HealthRecordsDeleteMode = HealthRecordsDeleteMode.All(false),
        result: (AsyncResult<Unit, SMError>) -> Unit
    )

    /**
     * The SDK internally collects [HealthRecordsMetric]s for the active user, which are stored on the
     * mobile device. Additional meta-information regarding available metrics on each of the paired
     * devices is also being stored in the database and thus available throughout a session.
     *
     * @return A `map` keyed by a `String` per hearing aid with the available health data as a
     *   `set` of [HealthRecordsMetric] being the observable value.
     */
    fun getDevicesAvailableMetrics(): Observable<Map<String, Set<HealthRecordsMetric>>>
}
