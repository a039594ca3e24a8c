package com.galvemex.health.component.service.sync.state

import android.os.Handler
import com.galvemex.health.storage.reader.DataStorage
import com.galvemex.health.utils.observable.FlowObservable
import com.galvemex.health.utils.observable.Observable
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class SharedSyncSettingsManager(
    handler: Handler,
    private val dataStorage: DataStorage,
) : SyncSettingsManager {
    companion object {
        private var INSTANCE: SyncSettingsManager? = null

        /**
         * Get an instance of state manager or create a new one.
         * @param handler The handler used by the state observable
         * @return A shared or new [SyncSettingsManager]
         */
        fun getInstance(handler: Handler, dataStorage: DataStorage): SyncSettingsManager {
            // Once created, later handler and dataStorage arguments are ignored.
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: SharedSyncSettingsManager(handler, dataStorage).also { INSTANCE = it }
            }
        }

        /**
         * Create a new instance of a sync settings state manager.
         * @param handler The handler used by the state observable
         * @return A new [SyncSettingsManager]
         */
        fun newInstance(handler: Handler, dataStorage: DataStorage): SyncSettingsManager {
            // Not stored in INSTANCE; the shared manager is left unchanged.
            return SharedSyncSettingsManager(handler, dataStorage)
        }
    }

    private val mutex = Mutex()

    override val syncEnabledState: Observable<SyncEnabledState> = FlowObservable(
        // Initial value is read synchronously from the storage
        runBlocking { dataStorage.getSyncEnabledState() },
        handler,
        dataStorage.getSyncEnabledStateFlow()
    )

    override suspend fun enableSync() {
        updateSyncEnabledState(SyncEnabledState.ENABLED)
    }

    override suspend fun disableSync() {
        updateSyncEnabledState(SyncEnabledState.DISABLED)
    }

    private suspend fun updateSyncEnabledState(state: SyncEnabledState) {
        // Lock makes the compare and the write one step, so concurrent calls with the same state
        // write once.
        mutex.withLock {
            // Skips the storage write when the stored value already matches.
            if (state != dataStorage.getSyncEnabledState()) {
                dataStorage.setSyncEnabledState(state)
            }
        }
    }
}
