/*
 * Declares Room queries for discovery analytics events: insert, read all, and delete them by
 * listed id through deleteSafe, by matching session, pairing and type, or by age.
 */
package com.galvemex.mobilesdk.common.internal.data.daos

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import com.galvemex.mobilesdk.common.internal.data.entities.DiscoveryAnalyticsEventEntity
import com.galvemex.mobilesdk.services.connection.internal.DiscoveryAnalyticsEvent

import java.time.Instant
import java.util.UUID

@Dao
internal interface DiscoveryAnalyticsEventDao : BaseDao {
    @Insert
    suspend fun insert(vararg event: DiscoveryAnalyticsEventEntity): List<Long>

    @Suppress("RoomInvalidQuery")
    @Query("DELETE FROM analytics_discovery_event WHERE id IN (:ids)")
    suspend fun deleteUnsafe(ids: List<Long>)

    /**
     * Passes the ids to deleteSafe with deleteUnsafe as the callback.
     */
    suspend fun delete(ids: List<Long>) = deleteSafe(ids, ::deleteUnsafe)

    @Transaction
    @Query("SELECT * FROM analytics_discovery_event")
    suspend fun getAllEvents(): List<DiscoveryAnalyticsEventEntity>

    /**
     * Only rows matching all three values are removed; returns how many were deleted, 0 when none
     * match.
     */
    @Transaction
    @Query("""
        DELETE FROM analytics_discovery_event
        WHERE id IN (
            SELECT    de.id
            FROM      analytics_discovery_event AS de
            WHERE     de.appSessionId = :appSessionId
            AND       de.appPairingId = :appPairingId
            AND       de.type = :type
        )
    """)
    suspend fun deleteEventsBy(type: DiscoveryAnalyticsEvent.Type, appPairingId: UUID, appSessionId: UUID): Int

    /**
     * The comparison is strict, so an event whose startDate equals timestamp is kept.
     */
    @Query("DELETE FROM analytics_discovery_event WHERE startDate < :timestamp")
    suspend fun deleteOlderThan(timestamp: Instant): Int
}
