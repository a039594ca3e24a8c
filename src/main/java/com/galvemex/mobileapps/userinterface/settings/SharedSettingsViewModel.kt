/*
 * Base for settings view models that sends navigation to the no-connection screen whenever any
 * known device leaves the RUNNING state. Empty device maps are skipped, so the flag keeps its last
 * value, starting at false.
 */
package com.galvemex.mobileapps.userinterface.settings

import com.galvemex.mobileapps.application.devices.DeviceProperties
import com.galvemex.mobileapps.application.util.stateInWhileSubscribed
import com.galvemex.mobileapps.userinterface.common.framework.permission.BluetoothConnectRequestProvider
import com.galvemex.mobileapps.userinterface.navigation.NavigationViewModelBase
import com.galvemex.mobilesdk.services.common.DeviceState
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

abstract class SharedSettingsViewModel(
    deviceProperties: DeviceProperties
): NavigationViewModelBase(), BluetoothConnectRequestProvider {

    // true while any known device is not in the RUNNING state
    val connectionAvailable: StateFlow<Boolean> =
        deviceProperties.deviceStates
            .filter { map -> map.isNotEmpty() }
            .map { map -> map.values.any { deviceState -> deviceState != DeviceState.RUNNING } }
            .stateInWhileSubscribed(viewModelScope, false)

    /**
     * Uses the permission list from the BluetoothConnectRequestProvider default.
     */
    override val permissionList get() = super<BluetoothConnectRequestProvider>.permissionList

    override fun create() {
        super.create()
        // Runs for the life of viewModelScope; a StateFlow re-emits only on change, so false→true
        // navigates once, and repeated true maps don't navigate again.
        viewModelScope.launch {
        connectionAvailable.collect { noConnection ->
            if (noConnection) showNoConnectionFragment()
        }
        }
    }

    /**
     * Device watching happens in create, so these stay empty.
     */
    override fun registerObservers() {}
    override fun unregisterObservers() {}

    internal fun showNoConnectionFragment() {
        emitEvent(NoConnectionFragment.createNavigationEvent())
    }
}
