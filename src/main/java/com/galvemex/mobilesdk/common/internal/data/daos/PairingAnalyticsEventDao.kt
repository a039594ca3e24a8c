/*
 * Declares Room queries for pairing analytics events: insert, read all, delete listed ids through
 * deleteSafe, or delete by age.
 */
package com.galvemex.mobilesdk.common.internal.data.daos

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.galvemex.mobilesdk.common.internal.data.entities.PairingAnalyticsEventEntity

import java.time.Instant

@Dao
internal interface PairingAnalyticsEventDao : BaseDao {
    @Insert
    suspend fun insert(vararg event: PairingAnalyticsEventEntity): List<Long>

    @Suppress("RoomInvalidQuery")
    @Query("DELETE FROM analytics_pairing_event WHERE id IN (:ids)")
    suspend fun deleteUnsafe(ids: List<Long>)

    /**
     * deleteUnsafe is the callback that deleteSafe is given to run.
     */
    suspend fun delete(ids: List<Long>) = deleteSafe(ids, ::deleteUnsafe)

    @Query("SELECT * FROM analytics_pairing_event")
    suspend fun getAllEvents(): List<PairingAnalyticsEventEntity>

    /**
     * Removes events whose startDate is strictly before timestamp and returns the count removed.
     */
    @Query("DELETE FROM analytics_pairing_event WHERE startDate < :timestamp")
    suspend fun deleteOlderThan(timestamp: Instant): Int
}
