/*
 * Read access to the health profile history, with blocking and suspending forms of some lookups.
 */
package com.galvemex.health.data

import com.galvemex.health.profile.DatedHealthProfile
import com.galvemex.health.utils.datetime.Interval
import java.time.Instant

/**
 * Reads the stored health profiles.
 */
interface HealthProfileReader {
    /**
     * A blocking counterpart of getCurrentHealthProfileSuspend; both return null when there is no
     * current profile.
     */
    fun getCurrentHealthProfile(): DatedHealthProfile?

    suspend fun getCurrentHealthProfileSuspend(): DatedHealthProfile?

    /**
     * The profile in force at [instant].
     */
    fun getHealthProfileOn(instant: Instant): DatedHealthProfile?

    suspend fun getHealthProfilesWithin(interval: Interval): List<DatedHealthProfile>

    suspend fun isNotNullHealthProfileAvailable(): Boolean

    fun getAllProfileHistory(): List<DatedHealthProfile>
}
