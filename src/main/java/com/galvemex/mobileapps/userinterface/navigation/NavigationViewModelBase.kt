/*
 * Base view model that queues navigation events for a screen to receive from navigationEvents;
 * navigate wraps an action id in a Navigate event and sends it through emitEvent, which launches
 * in viewModelScope.
 */
package com.galvemex.mobileapps.userinterface.navigation

import com.galvemex.mobileapps.userinterface.common.framework.permission.PermissionViewModelBase
import com.galvemex.mobileapps.userinterface.navigation.events.NavigationEvent
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.launch

@Suppress("LeakingThis")
abstract class NavigationViewModelBase : PermissionViewModelBase() {

    /**
     * Unlimited capacity means send never suspends; events wait in order until received, and each
     * event goes to one receiver only.
     */
    private val _navigationEvents = Channel<NavigationEvent>(Channel.UNLIMITED)
    val navigationEvents: ReceiveChannel<NavigationEvent> = _navigationEvents

    fun emitEvent(event: NavigationEvent): Job {
        return viewModelScope.launch {
            _navigationEvents.send(event)
        }
    }

    fun navigate(actionId: Int): Job {
        return emitEvent(NavigationEvent.Navigate(actionId))
    }
}
