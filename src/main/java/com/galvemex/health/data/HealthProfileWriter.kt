/*
 * Stores a single profile, replaces the whole history, or deletes it.
 */
package com.galvemex.health.data

import com.galvemex.health.profile.HealthProfile
import java.time.Instant

/**
 * Stores health profiles.
 */
interface HealthProfileWriter {
    suspend fun saveHealthProfile(profile: HealthProfile)

    suspend fun overwriteHealthProfileHistory(history: Map<Instant, HealthProfile>)

    /**
     * When the flag is set, the current profile is kept while the rest of the history is deleted.
     */
    suspend fun deleteProfileHistory(preserveCurrentProfile: Boolean)
}
