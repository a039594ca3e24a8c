/*
 * Mirrors the demo state that DemoService reports into two state flows for a settings switch. It
 * turns switch clicks either into an enable request or into navigation to the exit destination.
 * The observer built in init is the only writer of both flows. registerObservers and
 * unregisterObservers attach and detach that observer, so the flows change only while it is
 * registered. Turning the switch off does not call the service here.
 */
package com.galvemex.mobileapps.userinterface.settings.appsettings.demomode

import androidx.navigation.findNavController
import com.galvemex.mobileapps.application.DemoService
import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.common.framework.permission.BluetoothConnectRequestProvider
import com.galvemex.mobileapps.userinterface.common.framework.permission.PermissionViewModelBase
import com.galvemex.mobileapps.userinterface.common.serviceobservers.DemoServiceObserver
import com.galvemex.mobileapps.userinterface.common.utility.ActivityManager
import com.galvemex.mobileapps.userinterface.common.utility.isValid
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class DemoModeViewModel(
    private val demoService: DemoService,
    private val activityManager: ActivityManager,
) : PermissionViewModelBase(),
    BluetoothConnectRequestProvider {

    /**
     * Stays false until the first observer callback reports the real state.
     */
    private val _checkedDemoMode = MutableStateFlow(false)

    val checkedDemoMode: StateFlow<Boolean> = _checkedDemoMode

    /**
     * Stays true until the first callback, so the switch starts out usable.
     */
    private val _canExecuteSetDemoIsEnabled = MutableStateFlow(true)

    val canExecuteSetDemoIsEnabled: StateFlow<Boolean> = _canExecuteSetDemoIsEnabled

    private lateinit var demoServiceObserver: DemoServiceObserver

    init {
        // The switch may act only in the direction that flips the current state: canDisable
        // applies while demo mode is on, and canEnable applies while it is off. A null canExecute
        // gives false. For example, isDemoMode true with canDisable false disables the switch.
        demoServiceObserver = DemoServiceObserver { isDemoMode, canExecute ->
            _checkedDemoMode.value = isDemoMode
            _canExecuteSetDemoIsEnabled.value =
                if (isDemoMode) {
                    canExecute?.canDisable ?: false
                } else {
                    canExecute?.canEnable ?: false
                }
        }
    }

    override fun registerObservers() {
        demoService.registerObserverAsync(demoServiceObserver)
    }

    override fun unregisterObservers() {
        demoService.unregisterObserverAsync(demoServiceObserver)
    }

    fun onDemoModeSwitchClicked(checked: Boolean) {
        // checked is the switch's new value, not its previous one.
        if (checked) {
            demoService.setIsEnabledAsync(true)
        } else {
            val currentActivity = activityManager.currentActivity!!
            // When the current activity is not valid, an off click does nothing here.
            if (currentActivity.isValid()) {
                currentActivity
                    .findNavController(R.id.nav_host_fragment)
                    .navigate(R.id.navigation_demo_mode_exit)
            }
        }
    }
}
