/*
 * Applies a new sync enabled state by setting the syncing operation flag first, then running the
 * sync settings and the matching enable or disable path. Enabling takes the data-skip path only
 * when a sequence number fetch is required, and the job reference is cleared at the end.
 */
package com.galvemex.health.component.service.sync

import com.galvemex.health.cache.DeviceDataManager
import com.galvemex.health.component.service.sync.state.SyncEnabledState
import com.galvemex.health.component.service.sync.state.isEnabled
import com.galvemex.health.logger.logE
import com.galvemex.health.logger.debugging.DebugMessage
import java.util.concurrent.CancellationException

internal suspend fun DataSyncServiceInternalImpl.setSyncEnabledStateJob(
    newState: SyncEnabledState,
    isSeqNumberFetchRequired: Boolean
) {
    try {
        deviceDataManager.setOperationEnabled(
            newState.isEnabled(),
            DeviceDataManager.OperationType.SYNCING
        )

        if (newState.isEnabled()) {
            syncSettingsManager.enableSync()
            if (isSeqNumberFetchRequired) {
                enableSyncWithDataSkip()
            } else {
                enableSyncWithoutDataSkip()
            }
        } else {
            syncSettingsManager.disableSync()
            disableSync()
        }
    } catch (e: CancellationException) {
        logE("DataSyncServiceInternal", DebugMessage.publicMessage("[SYNC] Set sync enabled state Job is canceled"))
        // Rethrowing keeps cancellation propagating, so the clearing of the job reference below is
        // skipped.
        throw e
    }
    changeSyncEnableStateJob = null
}
