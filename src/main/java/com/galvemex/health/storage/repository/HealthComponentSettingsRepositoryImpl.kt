/*
 * Keeps health component settings in two stores: SharedPreferences hold one sync-enabled state, a
 * cleared-legacy-records flag and a component version, while the DAO keeps a timestamped history
 * of sync-enabled states. Whenever either store has no sync state, reads fall back to
 * getDefaultSyncEnabledState, so both paths share one default, which is taken from a preference
 * holding an initial state id.
 */
package com.galvemex.health.storage.repository

import android.content.SharedPreferences
import androidx.core.content.edit
import com.galvemex.health.component.service.sync.state.SyncEnabledState
import com.galvemex.health.db.dao.SyncEnabledStateDao
import com.galvemex.health.db.entity.SyncEnabledStateEntity
import com.galvemex.health.utils.datetime.Interval
import java.time.Instant
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

internal class HealthComponentSettingsRepositoryImpl(
    private val preferences: SharedPreferences,
    private val syncEnabledStateDao: SyncEnabledStateDao
) :
    HealthComponentSettingsRepository {

    companion object {

        private const val KEY_LEGACY_RECORDS_CLEARED = "legacy_records_cleared"
        private const val KEY_SYNC_SERVICE_STATE = "sync_service_state"
        private const val KEY_INITIAL_SYNC_ENABLED_STATE = "initial_sync_enabled_state"
        private const val KEY_COMPONENT_VERSION = "component_version"
    }

    override fun getPrefsSyncEnabledState(): SyncEnabledState {
        // The stored string is a SyncEnabledState name written by setPrefsSyncEnabledState, and
        // valueOf needs an exact match.
        return preferences.getString(KEY_SYNC_SERVICE_STATE, null)?.let {
            SyncEnabledState.valueOf(it)
        } ?: getDefaultSyncEnabledState()
    }

    override fun setPrefsSyncEnabledState(state: SyncEnabledState) {
        // The core-ktx edit block applies rather than commits by default, so the in-memory value
        // changes at once and the disk write happens in the background.
        preferences.edit {
            putString(KEY_SYNC_SERVICE_STATE, state.name)
        }
    }

    override fun removeSyncEnabledStatePref() {
        preferences.edit { remove(KEY_SYNC_SERVICE_STATE) }
    }

    override fun getSyncEnabledStateFlow(): Flow<SyncEnabledState> {
        return syncEnabledStateDao.getCurrentSyncEnabledStateFlow()
            .map {
                // A null row means no state has been recorded yet, so the flow emits the default
                // instead of null.
                it?.syncState ?: getDefaultSyncEnabledState()
            }
    }

    override suspend fun getSyncEnabledState(): SyncEnabledState {
        return syncEnabledStateDao.getCurrentSyncEnabledState()?.syncState
            ?: getDefaultSyncEnabledState()
    }

    override suspend fun setSyncEnabledState(state: SyncEnabledState) {
        // Each call stamps the state with the current time, which builds the history that
        // getSyncEnabledStatesWithin reads back.
        val entity = SyncEnabledStateEntity.create(
            Instant.now(),
            state
        )
        syncEnabledStateDao.insertOrIgnoreSuspend(entity)
    }

    override suspend fun getSyncEnabledStatesWithin(interval: Interval): Map<Instant, SyncEnabledState> {
        // If two rows share a changedAt value, associate keeps the later pair.
        return syncEnabledStateDao.getSyncEnabledStatesWithin(
            interval.start,
            interval.end
        ).associate { it.changedAt to it.syncState }
    }

    override suspend fun isSyncEnabledStateExists(): Boolean {
        return syncEnabledStateDao.getSyncEnabledStateCount() > 0
    }

    override fun isLegacyHealthRecordsCleared(): Boolean {
        return preferences.getBoolean(KEY_LEGACY_RECORDS_CLEARED, false)
    }

    override fun setLegacyHealthRecordsCleared() {
        preferences.edit {
            putBoolean(KEY_LEGACY_RECORDS_CLEARED, true)
        }
    }

    override suspend fun getComponentVersion(): Int {
        // Returns 0 when no version has been saved.
        return preferences.getInt(KEY_COMPONENT_VERSION, 0)
    }

    override suspend fun setComponentVersion(version: Int) {
        preferences.edit {
            putInt(KEY_COMPONENT_VERSION, version)
        }
    }

    override fun getDefaultSyncEnabledState(): SyncEnabledState {
        // With no stored id the value is -1; when no entry's id matches, the lookup finds nothing
        // and DISABLED is returned.
        val initialSyncEnabledStateId = preferences.getInt(KEY_INITIAL_SYNC_ENABLED_STATE, -1)
        return SyncEnabledState.entries.firstOrNull { it.id == initialSyncEnabledStateId }
            ?: SyncEnabledState.DISABLED
    }
}
