package com.galvemex.mobilesdk.services.health

import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.SMException
import com.galvemex.mobilesdk.services.common.AsyncResult
import java.util.Date

/**
 * [HealthUserProfileProvider] supports reading and writing data to the user profile.
 *
 * @see [HealthService]
 */
interface HealthUserProfileProvider {

    /**
     * Gets the [HealthUserProfile] data for the given date.
     *
     * @param date Optional [Date] for which the hearing wellness profile needs to be returned.
     * @return The [HealthUserProfile] profile that was valid for the provided [Date].
     *
     * @see [HealthUserProfile]
     */
    @Throws(SMException::class)
    fun getUserProfile(date: Date? = null): HealthUserProfile?

    /**
     * Updates the user's profile data.
     *
     * @param userProfile The [HealthUserProfile] data with the new values of the hearing wellness profile.
     */
    @Throws(SMException::class)
    fun updateUserProfile(userProfile: HealthUserProfile)

    /**
     * Deletes the hearing aid user's profile.
     */
    @Throws(SMException::class)
    fun deleteCurrentUserProfile()

    /**
     * Writes the user's hearing wellness profile history.
     *
     * @param history Map of [HealthUserProfile]s being valid at the [Date]s being the key.
     * @param result Callback with [AsyncResult] as return value of the future or [SMError] identifying the
     *   occurred error.
     */
    @Throws(SMException::class)
    fun writeUserProfileHistory(
        history: Map<Date, HealthUserProfile?>,
        result: (AsyncResult<Unit, SMError>) -> Unit
    )

    /**
     * Deletes the user's hearing wellness profile history.
     * Optionally preserves the current user's profile data.
     *
     * @param preserveCurrentUserProfile The flag (`true`/`false`) which indicates whether the current
     *   user's profile should be preserved.
     * @param result Callback with [AsyncResult] as return value of the future or [SMError] identifying the
     *   occurred error.
     */
    @Throws(SMException::class)
    fun deleteUserProfileHistory(
        preserveCurrentUserProfile: Boolean,
        result: (AsyncResult<Unit, SMError>) -> Unit
    )
}
