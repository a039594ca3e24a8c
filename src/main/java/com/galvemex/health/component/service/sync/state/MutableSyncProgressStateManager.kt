/*
 * Wraps a suspending block between the IN_PROGRESS and IDLE sync states.
 */
package com.galvemex.health.component.service.sync.state

suspend fun <T> MutableSyncProgressStateManager.executeBetweenStates(block: suspend () -> T): T {
    setState(SyncProgressState.IN_PROGRESS)
    try {
        return block()
    } finally {
        // Also runs when the block throws.
        setState(SyncProgressState.IDLE)
    }
}
