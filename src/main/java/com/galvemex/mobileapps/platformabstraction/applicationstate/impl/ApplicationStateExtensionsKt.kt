/*
 * Converts the platform SDK's application-state values into this module's ApplicationState and
 * exposes state changes from an ApplicationStateProvider as a cold Flow. Each collection of
 * applicationStateFlow registers its own observer, pushes every callback into the flow's channel
 * and unregisters that observer when the collector stops.
 */
package com.galvemex.mobileapps.platformabstraction.applicationstate.impl

import com.galvemex.mobileapps.platformabstraction.ApplicationState
import com.galvemex.mobileapps.platformabstraction.ApplicationStateObserver
import com.galvemex.mobileapps.platformabstraction.ApplicationStateProvider
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * Maps each SDK state to the same-named module state, and the when has no else branch.
 */
internal fun com.galvemex.platformabstraction.applicationstate.ApplicationState.toApplicationState() =
    when(this) {
        com.galvemex.platformabstraction.applicationstate.ApplicationState.FOREGROUND -> ApplicationState.FOREGROUND
        com.galvemex.platformabstraction.applicationstate.ApplicationState.BACKGROUND -> ApplicationState.BACKGROUND
        com.galvemex.platformabstraction.applicationstate.ApplicationState.INACTIVE -> ApplicationState.INACTIVE
    }

// Emits the current state right after registering, then every change until the collector cancels.
val ApplicationStateProvider.applicationStateFlow: Flow<ApplicationState>
    get() = callbackFlow {
        val observer = object : ApplicationStateObserver() {
            override fun onApplicationStateChanged(applicationState: ApplicationState) {
                // trySendBlocking waits for buffer space instead of dropping a state when the
                // collector is slow, so it can stall the thread that delivers the callback.
                trySendBlocking(applicationState)
            }
        }
        registerObserver(observer)
        // The observer is registered before the current state is read, so a change between the two
        // steps still reaches the flow, though it may arrive twice.
        trySendBlocking(applicationState)

        // Keeps the flow open until cancellation, then removes exactly the observer this
        // collection added.
        awaitClose { unregisterObserver(observer) }
    }
