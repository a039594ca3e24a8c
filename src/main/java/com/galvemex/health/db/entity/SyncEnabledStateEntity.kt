/*
 * Keeps a history of sync enabled state changes in Room, one row per change. The unique index on
 * changed_at means two changes stamped with the same Instant cannot both be stored.
 */
package com.galvemex.health.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import com.galvemex.health.component.service.sync.state.SyncEnabledState
import java.time.Instant

/**
 * One change of the sync enabled state; the newest row is the current state.
 */
@Entity(
    tableName = SyncEnabledStateEntity.TABLE_NAME,
    indices = [Index(value = ["changed_at"], unique = true)],
)
data class SyncEnabledStateEntity(
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "id") val id: Long,
    @ColumnInfo(name = "changed_at") val changedAt: Instant,
    @ColumnInfo(name = "sync_state") val syncState: SyncEnabledState,
) {
    companion object {
        const val TABLE_NAME = "sync_enabled_state"

        fun create(changedAt: Instant, syncState: SyncEnabledState) = SyncEnabledStateEntity(0L, changedAt, syncState)
    }
}
