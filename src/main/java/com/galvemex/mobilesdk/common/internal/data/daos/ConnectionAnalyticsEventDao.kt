/*
 * Declares Room queries for connection analytics events: inserting them, reading them raw or
 * joined with app state, session and steps, and deleting them. Deletes by id go through
 * deleteSafe, and both delete queries hold back events whose steps are unfinished.
 */
package com.galvemex.mobilesdk.common.internal.data.daos

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import com.galvemex.mobilesdk.common.internal.data.entities.ConnectionAnalyticsEventEntity
import com.galvemex.mobilesdk.common.internal.data.selects.ConnectionAnalyticsEventSelect

import java.time.Instant

@Dao
internal interface ConnectionAnalyticsEventDao : BaseDao {
    /**
     * Returns one row id per entity, in argument order.
     */
    @Insert
    suspend fun insert(vararg event: ConnectionAnalyticsEventEntity): List<Long>

    /**
     * The NOT EXISTS check covers all ids together: with ids 1 and 2 and a step of event 2 whose
     * endedAt is NULL, neither event is deleted.
     */
    @Suppress("RoomInvalidQuery")
    @Query("""
        DELETE
        FROM    analytics_connection_event
        WHERE   id IN (:ids)
        AND     NOT EXISTS (
            SELECT 1
            FROM   analytics_connection_step
            WHERE  connectionEventId IN (:ids)
            AND    endedAt IS NULL
        )
    """)
    suspend fun deleteUnsafe(ids: List<Long>)

    /**
     * Passes the ids to deleteSafe with deleteUnsafe as the callback that issues the SQL.
     */
    suspend fun delete(ids: List<Long>) = deleteSafe(ids, ::deleteUnsafe)

    @Query("SELECT * FROM analytics_connection_event")
    suspend fun getAll(): List<ConnectionAnalyticsEventEntity>

    @Transaction
    @Suppress("ktlint:standard:property-wrapping")
    @Query("""
        SELECT    ce.id AS eventId,
                  ce.appStateId AS eventAppStateId,
                  as2.isAppInForeground,
                  as2.isBluetoothTurnedOn,
                  as2.isBluetoothPermissionAllowed,
                  as2.locationServicePermission,
                  ce.connectionSessionId AS sessionId,
                  cs.appId AS sessionAppId,
                  cs.connectionId AS sessionConnectionId,
                  cs.connectedDevice AS sessionConnectedDevice,
                  cs.startedAt AS sessionStartedAt,
                  cs.endedAt AS sessionEndedAt,
                  ss.id AS stepId,
                  ss.connectionEventId AS stepEventId,
                  ss.type AS stepType,
                  ss.index_ AS stepIndex,
                  ss.link AS link,
                  ss.startedAt AS stepStartedAt,
                  ss.endedAt AS stepEndedAt,
                  ss.error AS stepError
        FROM      analytics_connection_event AS ce
        LEFT JOIN analytics_app_state        AS as2 ON ce.appStateId = as2.id
        LEFT JOIN analytics_connection_step  AS ss  ON ce.id = ss.connectionEventId
        LEFT JOIN analytics_connection_session AS cs ON ce.connectionSessionId = cs.id
    """)
    suspend fun getAllEvents(): List<ConnectionAnalyticsEventSelect>

    /**
     * Deletes events started before timestamp unless one of their steps also started before it and
     * has no endedAt; open steps started later do not block. Returns the number of rows deleted.
     */
    @Query("""
        DELETE
        FROM    analytics_connection_event
        WHERE   id IN (
            SELECT  ce.id
            FROM    analytics_connection_event AS ce
            LEFT JOIN analytics_connection_session AS cs ON ce.connectionSessionId = cs.id
            WHERE   ce.startedAt < :timestamp
            AND     NOT EXISTS (
                SELECT 1
                FROM   analytics_connection_step
                WHERE  connectionEventId = ce.id
                AND    startedAt < :timestamp
                AND    endedAt IS NULL
            )
        )
    """)
    suspend fun deleteOlderThan(timestamp: Instant): Int
}
