/*
 * Supplies the Bluetooth streaming instructions screen with whether phone calls are available and
 * passes the user's "later" choice on to the streaming workflow manager. Call availability comes
 * from the configuration's HFP feature flow, turned into a StateFlow on the view model scope with
 * false as its starting value.
 */
package com.galvemex.mobileapps.userinterface.bluetoothStreaming

import com.galvemex.mobileapps.application.configuration.ConfigurationManager
import com.galvemex.mobileapps.application.util.stateInWhileSubscribed
import com.galvemex.mobileapps.userinterface.common.framework.permission.EmptyPermissionProvider
import com.galvemex.mobileapps.userinterface.navigation.NavigationViewModelBase
import com.galvemex.mobileapps.userinterface.workflowengine.subworkflows.bluetoothStreaming.BluetoothStreamingWorkflowManager
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow

class BluetoothStreamingInstructionsViewModel @Inject constructor(
    configurationManager: ConfigurationManager,
    private val workflowManager: BluetoothStreamingWorkflowManager
) : NavigationViewModelBase(), EmptyPermissionProvider {

    val phoneCallsAvailable: StateFlow<Boolean> =
        configurationManager.getHFPFeature()
            .stateInWhileSubscribed(viewModelScope, false)

    fun onLaterClicked() {
        workflowManager.onLaterClicked()
    }

    /**
     * The screen needs no permissions and has nothing of its own to observe, so both hooks do
     * nothing.
     */
    override fun registerObservers() = Unit
    override fun unregisterObservers() = Unit
}
