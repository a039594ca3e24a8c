package com.galvemex.mobileapps.userinterface.navigation.events

import android.os.Bundle

sealed class NavigationEvent {
    data object GoBack : NavigationEvent()

    data class PopBackStack(val destinationId: Int) : NavigationEvent()

    /**
     * Lets a handler read actionId and deduplicate without matching each subtype.
     */
    sealed class NavigateBase : NavigationEvent() {
        abstract val actionId: Int
        abstract val deduplicate: Boolean
    }

    data class Navigate(
        override val actionId: Int,
        override val deduplicate: Boolean = false
    ) : NavigateBase()

    /**
     * Bundle compares by identity, so two events with equal bundle contents are not equal.
     */
    data class NavigateWithBundle(
        override val actionId: Int,
        val bundle: Bundle,
        override val deduplicate: Boolean = false
    ) : NavigateBase()

    data class SaveStateHandle<T>(val key: String, val value: T) : NavigationEvent()
}
