package com.galvemex.health.storage.repository

import com.galvemex.health.component.service.sync.state.SyncEnabledState
import com.galvemex.health.utils.datetime.Interval
import java.time.Instant
import kotlinx.coroutines.flow.Flow

/**
 * Settings of the health component: the sync enabled state and its history, the default state chosen by the app, the component version and the legacy cleanup flag.
 */
internal interface HealthComponentSettingsRepository {
    fun getPrefsSyncEnabledState(): SyncEnabledState

    fun setPrefsSyncEnabledState(state: SyncEnabledState)

    fun removeSyncEnabledStatePref()

    fun getSyncEnabledStateFlow(): Flow<SyncEnabledState>

    suspend fun getSyncEnabledState(): SyncEnabledState

    suspend fun setSyncEnabledState(state: SyncEnabledState)

    suspend fun getSyncEnabledStatesWithin(interval: Interval): Map<Instant, SyncEnabledState>

    suspend fun isSyncEnabledStateExists(): Boolean

    fun isLegacyHealthRecordsCleared(): Boolean

    fun setLegacyHealthRecordsCleared()

    suspend fun getComponentVersion(): Int

    suspend fun setComponentVersion(version: Int)

    fun getDefaultSyncEnabledState(): SyncEnabledState
}
