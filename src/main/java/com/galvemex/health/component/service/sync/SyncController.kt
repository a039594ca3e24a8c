package com.galvemex.health.component.service.sync

/** What the health service needs of the sync: stop a running sync and restore the default sync state. */
internal interface SyncController {
    suspend fun cancelPendingSync()

    suspend fun dropSyncStateToDefault()
}
