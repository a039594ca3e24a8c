/*
 * Backs the help screen. It holds one bindable flag that initViews sets, and on an OK click it
 * emits a navigation event to the app mode destination. It has no observers to manage.
 */
package com.galvemex.mobileapps.userinterface.appmode.help

import android.view.View
import androidx.databinding.Bindable
import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.common.framework.permission.EmptyPermissionProvider
import com.galvemex.mobileapps.userinterface.navigation.NavigationViewModelBase
import com.galvemex.mobileapps.userinterface.navigation.events.NavigationEvent
import javax.inject.Inject

class AppModeHelpViewModel @Inject constructor() : NavigationViewModelBase(),
    EmptyPermissionProvider {

    @Bindable
    var isInMoreScreen: Boolean = false
        /**
         * Only initViews can change the flag, and the notify after the write makes bound layout
         * expressions re-read it.
         */
        private set(value) {
            field = value
            // data binding id of isInMoreScreen
            notifyPropertyChanged(42)
        }

    fun initViews(isInMoreScreen: Boolean) {
        this.isInMoreScreen = isInMoreScreen
    }

    override fun registerObservers() {
        // no observers to be registered
    }

    override fun unregisterObservers() {
        // no observers to be unregistered
    }

    /**
     * The view argument is never read, so every click navigates to the same destination.
     */
    fun onOkButtonClicked(view: View) {
        emitEvent(
            NavigationEvent.Navigate(
                R.id.navigation_app_mode
            )
        )
    }
}
