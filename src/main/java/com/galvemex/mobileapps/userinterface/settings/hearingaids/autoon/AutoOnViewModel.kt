/*
 * Turns the configuration manager's auto-on state and device states into a view state for the
 * auto-on setting, and writes the setting back when the switch is toggled. Two mapped flows are
 * combined into AutoOnViewState, whose callback points back at onAutoOnEnabledCheckedChanged, and
 * the result is wrapped by a connection-aware producer bound to viewModelScope. Writes run as at
 * most one coroutine at a time, tracked in setAutoOnJob.
 */
package com.galvemex.mobileapps.userinterface.settings.hearingaids.autoon

import android.util.Log
import com.galvemex.mobileapps.application.configuration.ConfigurationManager
import com.galvemex.mobileapps.application.util.isSuccess
import com.galvemex.mobileapps.userinterface.common.connection.ConnectionAwareStateProducer
import com.galvemex.mobileapps.userinterface.common.framework.permission.BluetoothConnectRequestProvider
import com.galvemex.mobileapps.userinterface.navigation.NavigationViewModelBase
import com.galvemex.mobilesdk.services.common.DeviceState
import com.galvemex.mobilesdk.services.configuration.autoon.AutoOnState
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class AutoOnViewModel @Inject constructor(
    private val configurationManager: ConfigurationManager,
    connectionAwareStateProducerFactory: ConnectionAwareStateProducer.Factory
) : NavigationViewModelBase(), BluetoothConnectRequestProvider {

    private val isAutoOnEnabled = configurationManager.autoOnState.map {
        it.isSuccess(AutoOnState.ENABLED)
    }

    /**
     * True when at least one device reports RUNNING; an empty map gives false.
     */
    private val canSetAutoOn = configurationManager.deviceStates.map {
        it.values.contains(DeviceState.RUNNING)
    }

    private val state = combine(isAutoOnEnabled, canSetAutoOn) { isEnabled, isRunning ->
        AutoOnViewState(
            isAutoOnEnabled = isEnabled,
            canSetAutoOn = isRunning,
            onAutoOnEnabledCheckedChanged = ::onAutoOnEnabledCheckedChanged
        )
    }

    val connectionAwareState = connectionAwareStateProducerFactory
        .create(viewModelScope)
        .produce(state)

    private var setAutoOnJob: Job? = null

    fun onAutoOnEnabledCheckedChanged(checked: Boolean) {
        // A null or finished job lets a new write start; changes made while one is still active
        // are dropped, not queued.
        if (setAutoOnJob?.isActive != true) {
            setAutoOnJob = viewModelScope.launch {
                try {
                    configurationManager.whileStarted {
                        setAutoOn(checked)
                    }
                } catch (e: Exception) {
                    // Failures are logged and swallowed; the displayed value still comes only from
                    // autoOnState.
                    Log.e("AutoOnViewModel", "Failed to set autoOn", e)
                }
            }
        }
    }

    override fun registerObservers() {
        // Data is observed with Flow in viewModelScope
    }

    override fun unregisterObservers() {
        // Data is observed with Flow in viewModelScope
    }
}
