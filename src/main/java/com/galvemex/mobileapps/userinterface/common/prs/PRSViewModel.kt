/*
 * Backs the PRS dialog with a navigation view-model that observes nothing and needs no
 * permissions. Its one action emits a back navigation event.
 */
package com.galvemex.mobileapps.userinterface.common.prs

import com.galvemex.mobileapps.userinterface.common.framework.permission.EmptyPermissionProvider
import com.galvemex.mobileapps.userinterface.navigation.NavigationViewModelBase
import com.galvemex.mobileapps.userinterface.navigation.events.NavigationEvent
import javax.inject.Inject

/*
View-model of the PRS dialog, only handles closing it
 */
class PRSViewModel @Inject constructor() : NavigationViewModelBase(), EmptyPermissionProvider {
    /**
     * Left empty because the dialog watches no service state.
     */
    override fun registerObservers() {
    }

    override fun unregisterObservers() {
    }

    fun closeDialog() {
        emitEvent(NavigationEvent.GoBack)
    }
}
