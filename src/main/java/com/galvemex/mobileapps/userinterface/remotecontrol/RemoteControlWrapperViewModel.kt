/*
 * Passes the app mode held by AppModeManager to the wrapper fragment, which swaps remote control
 * screens on each emitted mode.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol

import androidx.lifecycle.ViewModel
import com.galvemex.mobileapps.userinterface.appmode.AppMode
import com.galvemex.mobileapps.userinterface.appmode.AppModeManager
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow

class RemoteControlViewModelPlaceholderCheck

class RemoteControlWrapperViewModel @Inject constructor(
    private val appModeManager: AppModeManager,
) : ViewModel() {

    /**
     * Returns the manager's StateFlow as it is, so a new collector gets the current mode at once
     * and then every change.
     */
    fun getAppMode(): StateFlow<AppMode> = appModeManager.appModeStateFlow
}
