package com.galvemex.health.component.service.sync

import com.galvemex.health.component.DeviceConnectionObserver

/** The sync service as the health component holds it: the public service plus what the component drives. */
internal interface DataSyncServiceInternal : DataSyncService, SyncController, DeviceConnectionObserver {
    suspend fun syncSeqNumbersAndSetAsCurrent()

    fun dispose()
}
