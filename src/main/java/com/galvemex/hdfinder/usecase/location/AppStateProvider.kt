/*
 * Exposes whether the process lifecycle is at least STARTED as a cold flow of booleans. Each
 * collection sends the current state, then true on start and false on stop, and removes its
 * observer when cancelled; repeated equal values are dropped.
 */
package com.galvemex.hdfinder.usecase.location

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged

class AppStateProvider @Inject constructor(
    private val processLifecycleOwner: Provider<LifecycleOwner>,
    private val ioDispatcher: CoroutineDispatcher
) {
    private fun isAppInForeground(): Boolean {
        return processLifecycleOwner.get().lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)
    }

    val isAppInForegroundFlow: Flow<Boolean>
        get() = callbackFlow {
            // Sent before the observer is added, so collectors get a value even if no later
            // lifecycle event arrives.
            send(isAppInForeground())

            val observer = object : DefaultLifecycleObserver {
                // The result of trySend is ignored, so events that arrive after the channel closes
                // are dropped.
                override fun onStart(owner: LifecycleOwner) = trySend(true).let { }
                override fun onStop(owner: LifecycleOwner) = trySend(false).let { }
            }

            processLifecycleOwner.get().lifecycle.addObserver(observer)
            awaitClose {
                processLifecycleOwner.get().lifecycle.removeObserver(observer)
            }
        }.distinctUntilChanged()
}
