/*
 * Stores health profile snapshots through HealthProfileDao, each with the instant it applies from,
 * and maps stored rows back into DatedHealthProfile values. Saving a single profile first reads
 * the latest stored one and inserts a new row stamped with the current time only when the profile
 * differs. Importing history writes the instants the caller supplies in one batch insert. Reads
 * return the full history, the current profile, the profile in effect at an instant, or the
 * profiles within an interval, and the current profile has both blocking and suspend forms.
 */
package com.galvemex.health.storage.repository

import com.galvemex.health.db.dao.HealthProfileDao
import com.galvemex.health.db.entity.HealthProfileEntity
import com.galvemex.health.db.mappers.mapToDateProfile
import com.galvemex.health.profile.DatedHealthProfile
import com.galvemex.health.profile.HealthProfile
import com.galvemex.health.utils.datetime.Interval
import java.time.Instant

internal class HealthProfileRepositoryImpl(
    private val healthProfileDao: HealthProfileDao
) : HealthProfileRepository {

    override suspend fun saveHealthProfile(profile: HealthProfile) {
        // Only the profile part is compared, using HealthProfile's equality. With no stored row,
        // current is null, so any non-null profile is saved.
        val current = healthProfileDao.getCurrentHealthProfileSuspend()?.mapToDateProfile()?.profile
        if (current == profile) {
            return
        }

        healthProfileDao.insertSuspend(HealthProfileEntity.create(profile, Instant.now()))
    }

    override suspend fun saveHealthProfileHistory(history: Map<Instant, HealthProfile>) {
        // An empty map returns before the DAO is touched, so an insert is never called with an
        // empty list.
        if (history.isEmpty()) {
            return
        }

        healthProfileDao.insertSuspend(
            history.map { (instant, profile) ->
                HealthProfileEntity.create(profile, instant)
            }
        )
    }

    override fun getAllProfileHistory(): List<DatedHealthProfile> =
        healthProfileDao.getAllRecords().map { value ->
            value.mapToDateProfile()
        }

    override fun getCurrentHealthProfile(): DatedHealthProfile? =
        healthProfileDao.getCurrentHealthProfile()?.mapToDateProfile()

    override suspend fun getCurrentHealthProfileSuspend(): DatedHealthProfile? =
        healthProfileDao.getCurrentHealthProfileSuspend()?.mapToDateProfile()

    override fun getHealthProfileOn(instant: Instant): DatedHealthProfile? =
        healthProfileDao.getLatestHealthProfileOn(instant)?.mapToDateProfile()

    override suspend fun getHealthProfilesWithin(interval: Interval): List<DatedHealthProfile> =
        healthProfileDao.getHealthProfilesWithin(interval.start, interval.end).map { value ->
            value.mapToDateProfile()
        }

    /**
     * Returns true only when the DAO counts at least one non-null profile.
     */
    override suspend fun isNotNullHealthProfileAvailable(): Boolean =
        healthProfileDao.getNotNullProfilesCount() > 0

    override suspend fun clearProfileHistory() =
        healthProfileDao.deleteAllProfiles()

}
