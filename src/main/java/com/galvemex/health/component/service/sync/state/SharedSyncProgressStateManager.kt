package com.galvemex.health.component.service.sync.state

import android.os.Handler
import com.galvemex.health.utils.observable.Observable
import com.galvemex.health.utils.observable.RegularObservable
import com.galvemex.health.utils.syncCond

class SharedSyncProgressStateManager private constructor(
    private val handler: Handler
) : MutableSyncProgressStateManager {
    companion object {
        private var INSTANCE: MutableSyncProgressStateManager? = null

        /**
         * Get an instance of state manager or create a new one.
         * @param handler The handler used by the state observable and for state updates
         * @return A shared or new [MutableSyncProgressStateManager]
         */
        fun getInstance(handler: Handler): MutableSyncProgressStateManager {
            // Once an instance exists, the handler passed here is ignored and the first caller's
            // handler stays in use.
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: SharedSyncProgressStateManager(handler).also { INSTANCE = it }
            }
        }

        /**
         * Create a new instance of a sync progress state manager.
         * @param handler The handler used by the state observable and for state updates
         * @return A new [MutableSyncProgressStateManager]
         */
        fun newInstance(handler: Handler): MutableSyncProgressStateManager {
            // Not stored in INSTANCE, so getInstance keeps returning the shared manager.
            return SharedSyncProgressStateManager(handler = handler)
        }
    }

    /**
     * Starts IDLE until the first setState call.
     */
    override val syncProgressState: Observable<SyncProgressState> =
        RegularObservable(SyncProgressState.IDLE, handler)

    override fun setState(state: SyncProgressState) {
        handler.syncCond { syncProgressState.value = state }
    }
}
