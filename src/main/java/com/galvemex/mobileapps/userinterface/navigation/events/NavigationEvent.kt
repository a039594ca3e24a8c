/*
 * Defines navigation commands and runs them against a NavController. A lifecycle owner drains a
 * receive channel of events while resumed and maps each event to a back-stack pop, a saved-state
 * write on the previous entry or a navigate call. The Fragment overloads supply findNavController
 * themselves or take the channel from a view model.
 */
package com.galvemex.mobileapps.userinterface.navigation.events

import android.os.Bundle
import android.util.Log
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.galvemex.mobileapps.userinterface.navigation.NavigationViewModelBase
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.launch

sealed class NavigationEvent {
    data object GoBack : NavigationEvent()

    data class PopBackStack(val destinationId: Int) : NavigationEvent()

    sealed class NavigateBase : NavigationEvent() {
        abstract val actionId: Int
        /**
         * When this is true, navigateTo skips the event if actionId equals the current destination
         * id.
         */
        abstract val deduplicate: Boolean
    }

    data class Navigate(
        override val actionId: Int,
        override val deduplicate: Boolean = false
    ) : NavigateBase()

    data class NavigateWithBundle(
        override val actionId: Int,
        val bundle: Bundle,
        override val deduplicate: Boolean = false
    ) : NavigateBase()

    /**
     * The value is stored under key in the previous back stack entry's saved state, for the screen
     * below to read.
     */
    data class SaveStateHandle<T>(val key: String, val value: T) : NavigationEvent()
}

fun LifecycleOwner.processNavigationEvents(
    events: ReceiveChannel<NavigationEvent>,
    findNavController: () -> NavController
) {
    if (lifecycle.currentState === Lifecycle.State.INITIALIZED) {
        // Nothing to do here; events are only handled while the lifecycle is resumed.
    }
    // Events are consumed only while RESUMED and consumption restarts after each resume
    lifecycleScope.launch {
        // Events sent while paused are not received until the next resume, so until then they wait
        // in the channel or keep their sender suspended.
        repeatOnLifecycle(Lifecycle.State.RESUMED) {
            for (event in events) {
                try {
                    findNavController().execute(event)
                } catch (e: IllegalStateException) {
                    // Only IllegalStateException is logged and skipped, and any other exception
                    // escapes the launched coroutine.
                    Log.e("NavigationEvent", "Failed to execute navigation event", e)
                }
            }
        }
    }
}

fun Fragment.processNavigationEvents(events: ReceiveChannel<NavigationEvent>) {
    processNavigationEvents(events, this::findNavController)
}

fun Fragment.processNavigationEvents(navigationViewModel: NavigationViewModelBase) {
    processNavigationEvents(navigationViewModel.navigationEvents)
}

/**
 * The JVM name differs because the Fragment extension above compiles to the same static signature.
 */
@JvmName("processNavigationEventsOf")
fun processNavigationEvents(fragment: Fragment, viewModel: NavigationViewModelBase) =
    fragment.processNavigationEvents(viewModel)

/**
 * The when is exhaustive over the sealed hierarchy, and SaveStateHandle does nothing when there is
 * no previous entry.
 */
fun NavController.execute(event: NavigationEvent) {
    when (event) {
        is NavigationEvent.GoBack -> popBackStack()
        is NavigationEvent.PopBackStack -> popBackStack(event.destinationId, false)
        is NavigationEvent.SaveStateHandle<*> -> previousBackStackEntry?.savedStateHandle?.set(
            event.key,
            event.value
        )
        is NavigationEvent.NavigateBase -> navigateTo(event)
    }
}

private fun NavController.navigateTo(event: NavigationEvent.NavigateBase) {
    // For example, with deduplicate true and actionId 5, nothing happens if the current
    // destination id is 5, and a null current destination never matches.
    if (event.deduplicate && event.actionId == currentDestination?.id) {
        return
    }
    when (event) {
        is NavigationEvent.Navigate -> navigate(event.actionId)
        is NavigationEvent.NavigateWithBundle -> navigate(event.actionId, event.bundle)
    }
}
