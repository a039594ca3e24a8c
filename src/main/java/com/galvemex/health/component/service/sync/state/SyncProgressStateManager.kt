/*
 * A two-state sync status, observable by readers; only the mutable manager can set it.
 */
package com.galvemex.health.component.service.sync.state

import com.galvemex.health.utils.observable.Observable

enum class SyncProgressState {
    IDLE, IN_PROGRESS
}

/**
 * Whether a synchronization with the devices is running.
 */
interface SyncProgressStateManager {
    val syncProgressState: Observable<SyncProgressState>
}

/**
 * Readers get the read-only view, while the sync code keeps setState to itself.
 */
interface MutableSyncProgressStateManager : SyncProgressStateManager {
    fun setState(state: SyncProgressState)
}
