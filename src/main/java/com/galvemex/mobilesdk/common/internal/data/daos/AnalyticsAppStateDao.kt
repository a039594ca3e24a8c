/*
 * Declares Room queries for stored app-state snapshots: insert one, read them all, and prune those
 * no connection event refers to.
 */
package com.galvemex.mobilesdk.common.internal.data.daos

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.galvemex.mobilesdk.common.internal.data.entities.AnalyticsAppStateEntity

@Dao
internal interface AnalyticsAppStateDao : BaseDao {
    @Insert
    suspend fun insert(appState: AnalyticsAppStateEntity): Long

    @Query("SELECT * FROM analytics_app_state")
    suspend fun getAll(): List<AnalyticsAppStateEntity>

    /**
     * Run after removing connection events; rows still referenced by any event's appStateId
     * survive.
     */
    @Query("""
            DELETE
            FROM    analytics_app_state
            WHERE   id NOT IN (SELECT DISTINCT appStateId FROM analytics_connection_event)
        """)
    suspend fun deleteUnused()
}
