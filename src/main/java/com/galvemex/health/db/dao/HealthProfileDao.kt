/*
 * Keeps every health profile as a row stamped with created_at. Reads sort by that time to get the
 * current profile, the one at an instant, or those in a range, which includes the profile already
 * in force at its start. A profile is never updated in place; the newest row wins.
 */
package com.galvemex.health.db.dao

import androidx.room.Dao
import androidx.room.Query
import com.galvemex.health.db.entity.HealthProfileEntity
import java.time.Instant

/**
 * The history of health profiles; the newest row is the current profile.
 */
@Dao
abstract class HealthProfileDao : BaseDao<HealthProfileEntity> {

    /**
     * Every profile, newest first.
     */
    @Query("SELECT * FROM health_profile ORDER BY created_at DESC")
    abstract fun getAllRecords(): List<HealthProfileEntity>

    /**
     * If two rows share the latest created_at, SQLite decides which one is returned.
     */
    @Query("SELECT * FROM health_profile ORDER BY created_at DESC LIMIT 1")
    abstract fun getCurrentHealthProfile(): HealthProfileEntity?

    @Query("SELECT * FROM health_profile ORDER BY created_at DESC LIMIT 1")
    abstract suspend fun getCurrentHealthProfileSuspend(): HealthProfileEntity?

    @Query("SELECT * FROM health_profile WHERE created_at = :time LIMIT 1")
    abstract fun getHealthProfileOn(time: Instant): HealthProfileEntity?

    @Query("SELECT * FROM health_profile WHERE created_at = :time LIMIT 1")
    abstract suspend fun getHealthProfileOnSuspend(time: Instant): HealthProfileEntity?

    @Query("SELECT * FROM health_profile WHERE created_at <= :time ORDER BY created_at DESC LIMIT 1")
    abstract fun getLatestHealthProfileOn(time: Instant): HealthProfileEntity?

    /**
     * The profiles created within the range plus the one in force at its start, newest first.
     */
    @Query(
        "SELECT * FROM health_profile WHERE created_at < :end AND created_at > :start UNION " +
            "SELECT * FROM (SELECT * FROM health_profile WHERE created_at <= :start ORDER BY created_at DESC LIMIT 1) " +
            "ORDER BY created_at DESC"
    )
    /**
     * Example with profiles at times 1, 5 and 8 and a range from 4 to 8: the first part yields 5,
     * since both bounds are strict, and the second yields 1, the latest at or before 4; 8 is
     * excluded. The subquery lets LIMIT 1 apply to the second part alone, and UNION drops a row
     * that both parts return.
     */
    abstract suspend fun getHealthProfilesWithin(start: Instant, end: Instant): List<HealthProfileEntity>

    @Query(
        "SELECT COUNT(*) FROM health_profile WHERE date_of_birth IS NOT NULL AND weight IS NOT NULL " +
            "AND height IS NOT NULL AND gender IS NOT NULL"
    )
    /**
     * Counts only profiles that have all four of date of birth, weight, height and gender.
     */
    abstract suspend fun getNotNullProfilesCount(): Int

    @Query("DELETE FROM health_profile")
    abstract suspend fun deleteAllProfiles()
}
