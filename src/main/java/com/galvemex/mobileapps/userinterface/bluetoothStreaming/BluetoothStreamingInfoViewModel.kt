package com.galvemex.mobileapps.userinterface.bluetoothStreaming

import com.galvemex.mobileapps.application.configuration.ConfigurationManager
import com.galvemex.mobileapps.userinterface.common.framework.permission.EmptyPermissionProvider
import com.galvemex.mobileapps.userinterface.navigation.NavigationViewModelBase
import com.galvemex.mobileapps.userinterface.workflowengine.subworkflows.bluetoothStreaming.BluetoothStreamingWorkflowManager
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.stateIn

/**
 * BluetoothStreamingInfoViewModel offers the Bluetooth streaming features and handles the inputs of the info screen.
 */
@Singleton
class BluetoothStreamingInfoViewModel @Inject constructor(
    private val workflowManager: BluetoothStreamingWorkflowManager,
    configurationManager: ConfigurationManager
) : NavigationViewModelBase(), EmptyPermissionProvider {
    /** Provider for the Bluetooth streaming features (CTKD or old) depending on the hearing instrument configuration. */
    val bluetoothStreamingFeatures: StateFlow<BluetoothStreamingFeatures?> = configurationManager
        .getBluetoothStreamingFeatures()
        // when the features flow ends, the workflow continues as if "later" was clicked
        .onCompletion { onLaterClicked() }
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /**
     * handle the inputs of this fragment
     */
    fun onSeeInstructionsClicked() {
        // Navigation decisions stay in the workflow manager, and this view model only forwards the
        // screen inputs.
        workflowManager.onSeeInstructionClicked()
    }

    /**
     * This is also reached through onCompletion of the features flow. That fires on normal end, on
     * failure, or when viewModelScope is cancelled, so it can run with no click and after the
     * screen is gone.
     */
    fun onLaterClicked() {
        workflowManager.onLaterClicked()
    }

    /** register the observers */
    override fun registerObservers() {
        // there is no backend here to observe
    }

    /** unregister the observers */
    override fun unregisterObservers() {
        // there is no backend here to unregister observers
    }
}
