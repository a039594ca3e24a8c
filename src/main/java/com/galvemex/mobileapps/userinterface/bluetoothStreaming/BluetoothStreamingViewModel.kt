/*
 * Drives the Bluetooth streaming screen by mapping the configuration manager's feature flow to a
 * Classic or Pairing view state, which starts as Waiting and is wrapped in a connection-aware
 * state flow for the UI. When classic Bluetooth is available, one toggle object is shared by every
 * Classic state. Its initial checked value comes from the first successful pairing activation
 * result. A user change logs an analytics event and then writes the setting through the
 * configuration manager.
 */
package com.galvemex.mobileapps.userinterface.bluetoothStreaming

import com.galvemex.mobileapps.analytics.AnalyticsLogger
import com.galvemex.mobileapps.analytics.impl.Event
import com.galvemex.mobileapps.application.configuration.ConfigurationManager
import com.galvemex.mobileapps.application.util.stateInWhileSubscribed
import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.common.connection.ConnectionAwareState
import com.galvemex.mobileapps.userinterface.common.connection.ConnectionAwareStateProducer
import com.galvemex.mobileapps.userinterface.common.framework.permission.BluetoothConnectRequestProvider
import com.galvemex.mobileapps.userinterface.common.utility.ToggleStateImpl
import com.galvemex.mobileapps.userinterface.navigation.NavigationViewModelBase
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.configuration.bluetoothclassicpairingconfiguration.BluetoothClassicPairingActivationState
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

@Singleton
class BluetoothStreamingViewModel @Inject constructor(
    private val configurationManager: ConfigurationManager,
    private val analyticsLogger: AnalyticsLogger,
    private val connectionAwareStateProducerFactory: ConnectionAwareStateProducer.Factory,
) : NavigationViewModelBase(),
    BluetoothConnectRequestProvider {

    /**
     * The callback logs before it writes. The same toggle instance is passed into each Classic
     * state, so its checked value survives new feature emissions.
     */
    internal val bluetoothStreamingToggle = ToggleStateImpl(
        viewModelScope,
        R.string.button_bluetooth_streaming_title,
        null,
    ) { checked ->
        logBluetoothStreamingToggle(checked)
        configurationManager.whileStarted { setBluetoothStreaming(checked) }
    }

    private val bluetoothStreamingFeatures: Flow<BluetoothStreamingFeatures> =
        configurationManager.getBluetoothStreamingFeatures()

    /**
     * For example, bluetoothClassicAvailable=false with phoneCallsAvailable=true yields
     * Pairing(true). Until the first features arrive, subscribers see Waiting.
     */
    private val state = bluetoothStreamingFeatures.map { features ->
        if (features.bluetoothClassicAvailable) {
            BluetoothStreamingViewState.Classic(
                phoneCallsAvailable = features.phoneCallsAvailable,
                bluetoothToggleState = bluetoothStreamingToggle,
            )
        } else {
            BluetoothStreamingViewState.Pairing(features.phoneCallsAvailable)
        }
    }
        .stateInWhileSubscribed(
            initialValue = BluetoothStreamingViewState.Waiting, scope = viewModelScope
        )

    val connectionAwareState: StateFlow<ConnectionAwareState<BluetoothStreamingViewState>> =
        connectionAwareStateProducerFactory.create(viewModelScope).produce(state)

    init {
        // The toggle only exists for classic Bluetooth, so its state is loaded once that is known to be available.
        viewModelScope.launch {
            // firstOrNull suspends until some emission reports classic availability. If the flow
            // completes without one, the toggle is never initialized.
            if (bluetoothStreamingFeatures.firstOrNull { it.bluetoothClassicAvailable } != null) {
                initToggleState()
            }
        }
    }

    /**
     * Nothing is registered here, because the flows are collected within viewModelScope.
     */
    override fun registerObservers() = Unit

    override fun unregisterObservers() = Unit

    fun onSeeInstructionsClicked() =
        emitEvent(BluetoothStreamingInstructionsFragment.createNavigationEvent(false))

    private suspend fun initToggleState() {
        // Non-Success results are dropped, and first() suspends until a Success arrives. Only
        // ACTIVE counts as checked, so any other activation state leaves the toggle unchecked.
        val activationState = configurationManager.bluetoothClassicPairingConfigurationValue
            .mapNotNull { (it as? AsyncResult.Success)?.result }
            .first()

        bluetoothStreamingToggle.initialize(checked = activationState == BluetoothClassicPairingActivationState.ACTIVE)
    }

    private fun logBluetoothStreamingToggle(enabled: Boolean) {
        // The checked value selects the enabled or disabled event. No parameters are attached.
        analyticsLogger.logEvent(
            when {
                enabled -> Event.bluetoothStreamingEnabled
                else -> Event.bluetoothStreamingDisabled
            },
            null
        )
    }
}
