/*
 * Drives a screen shown while remote devices are not all connected. It turns device states from
 * RemoteControlManager into a spinner status, two bindable visibility flags and a status text.
 * Each non-empty state map flows through connectedDevices into updateConnectedSides, which picks
 * connecting, error or connected. Once every device is RUNNING, it waits 500 ms and navigates back
 * if the view model is still started. initializeViews must run before start: start throws
 * otherwise, and the status updates write to the spinner that initializeViews stores.
 */
package com.galvemex.mobileapps.userinterface.settings

import android.content.Context
import android.view.View
import androidx.databinding.Bindable
import com.galvemex.mobileapps.application.remotecontrol.RemoteControlManager
import com.galvemex.mobileapps.application.util.stateInWhileSubscribed
import com.galvemex.mobileapps.platformabstraction.LogLevel
import com.galvemex.mobileapps.platformabstraction.PlatformLogger
import com.galvemex.mobileapps.userinterface.BR
import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.common.controls.SpinnerControl
import com.galvemex.mobileapps.userinterface.common.framework.permission.EmptyPermissionProvider
import com.galvemex.mobileapps.userinterface.common.utility.ActivityManager
import com.galvemex.mobileapps.userinterface.databinding.NoconnectionFragmentBinding
import com.galvemex.mobileapps.userinterface.navigation.NavigationViewModelBase
import com.galvemex.mobileapps.userinterface.navigation.events.NavigationEvent
import com.galvemex.mobilesdk.services.common.DeviceState
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

class NoConnectionsViewModel @Inject constructor(
    private val activityManager: ActivityManager,
    private val platformLogger: PlatformLogger,
    remoteControlManager: RemoteControlManager
): NavigationViewModelBase(), EmptyPermissionProvider {

    private var areViewsInitialized: Boolean = false

    /**
     * Bound visibility of the failed-connection view. start resets it to VISIBLE, and every
     * assignment notifies the binding.
     */
    @get:Bindable
    var failedConnection : Int = View.VISIBLE
        private set(value) {
            field = value
            notifyPropertyChanged(BR.failedConnection)
        }

    /**
     * Set only by initializeViews. updateConnectedSides calls setStatus on it with 0 while
     * connecting, 1 when connected and 2 on error.
     */
    private lateinit var spinnerControl: SpinnerControl

    /**
     * Empty maps are dropped before they reach updateConnectedSides, so the last status stays. The
     * onEach side effect runs only while this flow is being collected, and its initial value is an
     * empty list.
     */
    val connectedDevices: StateFlow<List<DeviceState>> = remoteControlManager.deviceStates
        .filter { it.isNotEmpty() }
        .map { it.values.toList() }
        .onEach { updateConnectedSides(it) }
        .stateInWhileSubscribed(viewModelScope, emptyList())

    /**
     * Starts as CONNECTING, so the description reads as reconnecting until the first update
     * changes it.
     */
    private var connectionStatus: ConnectionStatus = ConnectionStatus.CONNECTING
    @get:Bindable
    var reconnecting: Int = View.INVISIBLE
        private set(value) {
            field = value
            notifyPropertyChanged(BR.reconnecting)
        }

    private enum class ConnectionStatus {
        CONNECTING, ERROR, CONNECTED
    }

    /**
     * On each start, resets the view flags to the failed-connection look (reconnecting hidden,
     * failure shown) before any device state arrives.
     */
    override fun start() {
        super.start()
        ensureViewsAreInitialized()
        reconnecting = View.INVISIBLE
        failedConnection = View.VISIBLE
        registerObservers()
    }

    override fun backPressed(): Boolean {
        closeNoConnection(true)
        return true
    }

    /**
     * Emits one GoBack when dismissed after connecting and two when the user presses back.
     */
    private fun closeNoConnection(backPressed: Boolean) {
        emitEvent(NavigationEvent.GoBack)
        if (backPressed) {
            // The user pressed the back button
            emitEvent(NavigationEvent.GoBack)
        }
    }

    override fun stop() {
        super.stop()
        unregisterObservers()
    }

    /**
     * Recomputed only when BR.spinnerStatusDescription is notified, which updateConnectedSides
     * does after each status change. The text comes from the current activity's base context.
     */
    @get:Bindable
    val spinnerStatusDescription: String
        get() {
            val baseContext: Context = activityManager.currentActivity.baseContext
            return when (val currentValue: ConnectionStatus = connectionStatus) {
                ConnectionStatus.CONNECTING -> baseContext.getString(R.string.noconnection_reconnecting)
                ConnectionStatus.CONNECTED -> baseContext.getString(R.string.noconnection_reconnected)
                ConnectionStatus.ERROR -> baseContext.getString(R.string.noconnection_error)
            }
        }

    fun initializeViews(binding: NoconnectionFragmentBinding) {
        spinnerControl = binding.noconnectionSpinner
        areViewsInitialized = true
    }

    private fun ensureViewsAreInitialized() {
        if (!areViewsInitialized) {
            throw RuntimeException("initializeViews must be called before the viewModel is started")
        }
    }

    private suspend fun updateConnectedSides(connectionStateSides: List<DeviceState>) {
        if (connectionStateSides.isEmpty()) {
            return
        }

        // Not every device is RUNNING.
        if (connectionStateSides.any { it != DeviceState.RUNNING }) {
            // At least one device is neither STOPPING nor STOPPED. Only a STARTING device switches
            // the screen to connecting, so a mix such as RUNNING plus STOPPED leaves it unchanged.
            if (connectionStateSides.any { it != DeviceState.STOPPING && it != DeviceState.STOPPED }) {
                if (connectionStateSides.any { it == DeviceState.STARTING }) {
                    connectionStatus = ConnectionStatus.CONNECTING
                    spinnerControl.setStatus(0)
                    reconnecting = View.VISIBLE
                    failedConnection = View.INVISIBLE
                    notifyPropertyChanged(BR.spinnerStatusDescription)
                }
            } else {
                // Reached when every device is STOPPING or STOPPED, for example [STOPPED,
                // STOPPING], which shows the failure state.
                connectionStatus = ConnectionStatus.ERROR
                spinnerControl.setStatus(2)
                reconnecting = View.INVISIBLE
                failedConnection = View.VISIBLE
                notifyPropertyChanged(BR.spinnerStatusDescription)
            }
        } else {
            // Every device is RUNNING, for example [RUNNING, RUNNING].
            connectionStatus = ConnectionStatus.CONNECTED
            spinnerControl.setStatus(1)
            reconnecting = View.INVISIBLE
            failedConnection = View.INVISIBLE
            notifyPropertyChanged(BR.spinnerStatusDescription)
            // The view model may be stopped during this 500 ms pause; the isStarted check keeps a
            // stopped screen from navigating back.
            delay(500L)
            if (isStarted) {
                closeNoConnection(false)
                platformLogger.log(LogLevel.DEBUGGING, "NoConnectionsViewModel: Connected, dismissed")
            }
        }
    }

    /**
     * Both observer hooks are empty; device updates come only through connectedDevices.
     */
    override fun registerObservers() {
    }

    override fun unregisterObservers() {
    }

}
