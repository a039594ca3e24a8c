/*
 * Declares storage of the user's health profile over time: single profiles or a history keyed by
 * instant are saved. Entries are read back dated, as the full history, the current entry, the
 * entry at an instant or those within an interval.
 */
package com.galvemex.health.storage.repository

import com.galvemex.health.profile.DatedHealthProfile
import com.galvemex.health.profile.HealthProfile
import com.galvemex.health.utils.datetime.Interval
import java.time.Instant

/**
 * The history of the user's health profile.
 */
internal interface HealthProfileRepository {
    suspend fun saveHealthProfile(profile: HealthProfile)

    suspend fun saveHealthProfileHistory(history: Map<Instant, HealthProfile>)

    fun getAllProfileHistory(): List<DatedHealthProfile>

    /**
     * Blocking counterpart of getCurrentHealthProfileSuspend; both may return null.
     */
    fun getCurrentHealthProfile(): DatedHealthProfile?

    suspend fun getCurrentHealthProfileSuspend(): DatedHealthProfile?

    fun getHealthProfileOn(instant: Instant): DatedHealthProfile?

    suspend fun getHealthProfilesWithin(interval: Interval): List<DatedHealthProfile>

    suspend fun isNotNullHealthProfileAvailable(): Boolean

    suspend fun clearProfileHistory()
}
