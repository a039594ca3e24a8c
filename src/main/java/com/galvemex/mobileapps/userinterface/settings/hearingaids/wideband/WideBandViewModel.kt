/*
 * Drives the adaptive Bluetooth (wide band) settings sheet by turning three configuration flows
 * into one UI state. The HFP feature flag, the adaptive bandwidth state and its feature
 * availability are each mapped to a Boolean, then combined into a WideBandState that also carries
 * the switch and close callbacks. That state is wrapped by a ConnectionAwareState producer running
 * in viewModelScope. Toggling the switch writes the new value through ConfigurationManager, and
 * closing emits a GoBack navigation event.
 */
package com.galvemex.mobileapps.userinterface.settings.hearingaids.wideband

import com.galvemex.mobileapps.application.configuration.ConfigurationManager
import com.galvemex.mobileapps.userinterface.bluetoothStreaming.getHFPFeature
import com.galvemex.mobileapps.userinterface.common.connection.ConnectionAwareState
import com.galvemex.mobileapps.userinterface.common.connection.ConnectionAwareStateProducer
import com.galvemex.mobileapps.userinterface.common.framework.permission.BluetoothConnectRequestProvider
import com.galvemex.mobileapps.userinterface.common.utility.launchCatching
import com.galvemex.mobileapps.userinterface.navigation.NavigationViewModelBase
import com.galvemex.mobileapps.userinterface.navigation.events.NavigationEvent
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.FeatureState
import com.galvemex.mobilesdk.services.configuration.hfpwideband.HfpWideBandState
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map

class WideBandViewModel @Inject constructor(
    private val configurationManager: ConfigurationManager,
    connectionAwareStateProducerFactory: ConnectionAwareStateProducer.Factory,
) : NavigationViewModelBase(),
    BluetoothConnectRequestProvider {

    /**
     * The emitted value is the negation of the HFP feature flag, and that negated value is what
     * reaches WideBandState.isScifEnabled.
     */
    private val scifEnabled = configurationManager.getHFPFeature().map { scifEnabled ->
        !scifEnabled // map to scifDisabled
    }

    /**
     * Only a Success result holding ENABLED counts as on, so loading or failed reads show the
     * switch as off.
     */
    private val isWideBandEnabled: Flow<Boolean> =
        configurationManager.adaptiveBandwidthState.map { state ->
            (state is AsyncResult.Success) && (state.result == HfpWideBandState.ENABLED)
        }

    /**
     * Any FeatureState other than Available makes the switch non-executable.
     */
    private val canExecuteWideBand: Flow<Boolean> =
        configurationManager.adaptiveBandwidthFeatureState.map { widebandState ->
            widebandState == FeatureState.Available
        }

    /**
     * combine emits nothing until all three flows have emitted once, then rebuilds the state on
     * each later emission.
     */
    private val state = combine(
        scifEnabled,
        isWideBandEnabled,
        canExecuteWideBand
    ) { scifEnabled, wideBandEnabled, canExecuteWideBand ->
        WideBandState(
            isScifEnabled = scifEnabled,
            isAdaptiveBluetoothEnabled = wideBandEnabled,
            adaptiveBluetoothCanExecute = canExecuteWideBand,
            onAdaptiveBluetoothSwitched = { onWideBandEnabledChanged(it) },
            onClosePressed = { onCloseBottomSheet() }
        )
    }

    internal val connectionAwareState: StateFlow<ConnectionAwareState<WideBandState>> =
        connectionAwareStateProducerFactory.create(viewModelScope).produce(state)

    /**
     * The switch is not flipped locally; its shown value changes only when adaptiveBandwidthState
     * emits after the write.
     */
    private fun onWideBandEnabledChanged(checked: Boolean) {
        // launchCatching keeps a failing write from crashing viewModelScope.
        viewModelScope.launchCatching {
            configurationManager.whileStarted {
                setAdaptiveBandwidth(checked)
            }
        }
    }

    /**
     * Returns the Job from emitEvent so callers can await or cancel the navigation event.
     */
    fun onCloseBottomSheet(): Job = emitEvent(NavigationEvent.GoBack)

    override fun registerObservers() = Unit

    override fun unregisterObservers() = Unit
}
