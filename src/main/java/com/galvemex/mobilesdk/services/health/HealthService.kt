package com.galvemex.mobilesdk.services.health

import com.galvemex.mobilesdk.common.Observable
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.SMException
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.DeviceService

/**
 * The Health Service gives access to hearing wellness-related information, such as data metrics
 * about heart rate, step count, exercise minutes, stand time, and the wearer's hearing aid
 * status and physical activities, as relevant for the wellness functionality of the wearer’s
 * hearing aid while they are awake.
 * Additionally, the user profile and live values metrics present a broad overview of the
 * wearer’s hearing patterns.
 *
 * [HealthService] does not require specific platforms to function.
 * It is assumed that the calling application is respecting platform security and
 * privacy guidelines.
 *
 * @see [HealthSyncProvider], [HealthRecordsProvider], [HealthStatisticsProvider],
 *  [HealthLiveValuesProvider], [HealthAnalyticsProvider], [HealthUserProfileProvider].
 */
interface HealthService : DeviceService {

    /**
     * Observable of the boolean value indicating whether the [HealthService] is
     * supported on the device or not.
     */
    val healthSupportedState: Observable<Boolean>

    /**
     * Deletes all health related data, including the user profile.
     *
     * @param result Callback with `Unit` as return value of the future or [SMError] identifying the
     *  occurred error.
     */
    @Throws(SMException::class)
    fun deleteAllData(result: (AsyncResult<Unit, SMError>) -> Unit)

    /**
     * Provides access to health data synchronization.
     */
    fun getSync(): HealthSyncProvider

    /**
     * Provides access to health data measured by hearing aids.
     */
    fun getRecords(): HealthRecordsProvider

    /**
     * Provides access to aggregated health data measured by the hearing aids.
     */
    fun getStatistics(): HealthStatisticsProvider

    /**
     * Provides access to health live data of the most recent measurements by hearing aids.
     */
    fun getLiveValues(): HealthLiveValuesProvider

    /**
     * Provides access to health data for analytical purposes.
     */
    fun getAnalytics(): HealthAnalyticsProvider

    /**
     * Provides access to [HealthUserProfile] data ([HealthUserProfileProvider]).
     */
    fun getUserProfile(): HealthUserProfileProvider
}
