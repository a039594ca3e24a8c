package com.galvemex.health.component.service

import com.galvemex.health.component.service.sync.HealthError
import com.galvemex.health.profile.HealthProfile
import java.util.Date

/**
 * Provides the user's health profile and its history keyed by date. History reads return through a
 * completion callback, and writes and deletes report through a nullable HealthError.
 */
interface HealthProfileProviding {
    /**
     * The health profile of the user.
     * */
    var userProfile: HealthProfile?

    /**
     * Reads the health profile history.
     */
    fun getHealthProfileHistory(completion: (Map<Date, HealthProfile>) -> Unit)

    /**
     * Writes the health profile history.
     */
    fun writeHealthProfileHistory(history: Map<Date, HealthProfile>, completion: (HealthError?) -> Unit)

    /**
     * Deletes all health profile history.
     *
     * @param preserveCurrentProfile If ```true```, the current health profile is preserved.
     * If ```false```, all health profiles are fully deleted.
     */
    fun deleteHealthProfileHistory(preserveCurrentProfile: Boolean = true, completion: (HealthError?) -> Unit)

    /**
     * This method returns the logged profile for the given date.
     */
    fun getHealthProfile(date: Date): HealthProfile
}
