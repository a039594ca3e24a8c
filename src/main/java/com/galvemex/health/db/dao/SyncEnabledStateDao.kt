package com.galvemex.health.db.dao

import androidx.room.Dao
import androidx.room.Query
import com.galvemex.health.db.entity.SyncEnabledStateEntity
import java.time.Instant
import kotlinx.coroutines.flow.Flow

/**
 * The history of sync enabled state changes; the newest is the current state.
 */
@Dao
internal abstract class SyncEnabledStateDao : BaseDao<SyncEnabledStateEntity> {

    @Query("SELECT * FROM sync_enabled_state ORDER BY changed_at DESC LIMIT 1")
    abstract suspend fun getCurrentSyncEnabledState(): SyncEnabledStateEntity?

    @Query("SELECT * FROM sync_enabled_state ORDER BY changed_at DESC LIMIT 1")
    abstract fun getCurrentSyncEnabledStateFlow(): Flow<SyncEnabledStateEntity?>

    /**
     * The changes made within the range plus the state in force at its start.
     */
    @Query(
        "SELECT * FROM sync_enabled_state WHERE changed_at > :start AND changed_at < :end UNION " +
            "SELECT * FROM (SELECT * FROM sync_enabled_state WHERE changed_at <= :start ORDER BY changed_at DESC LIMIT 1) " +
            "ORDER BY changed_at ASC"
    )
    abstract suspend fun getSyncEnabledStatesWithin(start: Instant, end: Instant): List<SyncEnabledStateEntity>

    @Query("SELECT COUNT(*) FROM sync_enabled_state")
    abstract suspend fun getSyncEnabledStateCount(): Int
}
