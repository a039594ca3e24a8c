package com.galvemex.health.component.service.sync.state

import com.galvemex.health.utils.observable.Observable

interface SyncSettingsManager {
    /**
     * An observable that gives the sync enabled state of the user.
     */
    val syncEnabledState: Observable<SyncEnabledState>

    fun isSyncEnabled(): Boolean {
        // Reads the observable's current value at call time; nothing is subscribed.
        return syncEnabledState.value.isEnabled()
    }

    /**
     * Enable sync
     */
    suspend fun enableSync()

    /**
     * Disable sync
     */
    suspend fun disableSync()
}
