/*
 * Shows the Bluetooth streaming screen as a Compose view and switches between three content
 * screens based on the view model's connection-aware state. onCreate puts the injected view model
 * into the inherited viewModel property and starts navigation event processing. onCreateView then
 * collects the state with lifecycle awareness and draws the composable that fits it.
 */
package com.galvemex.mobileapps.userinterface.bluetoothStreaming

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.galvemex.mobileapps.analytics.ManualScreenName
import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.bluetoothStreaming.components.BluetoothStreamingScreen
import com.galvemex.mobileapps.userinterface.bluetoothStreaming.components.standard.BluetoothPairingInfoScreen
import com.galvemex.mobileapps.userinterface.common.composables.ConnectionAwareScreen
import com.galvemex.mobileapps.userinterface.designsystem.optimaThemeComposeView
import com.galvemex.mobileapps.userinterface.insightsactivation.components.InsightsWaitingForActivationScreen
import com.galvemex.mobileapps.userinterface.navigation.NavigationObject
import com.galvemex.mobileapps.userinterface.navigation.events.processNavigationEvents
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class BluetoothStreamingFragment : Hilt_BluetoothStreamingFragment<BluetoothStreamingViewModel>() {

    companion object {
        /**
         * This is shared by all instances and gives the screen's title resource for navigation.
         */
        val navigationObject = NavigationObject(
            nameResourceId = R.string.bluetooth_streaming_screen_title
        )
    }

    /**
     * The analytics screen name is fixed and does not depend on state.
     */
    override fun getManualScreenName(): ManualScreenName = ManualScreenName.BLUETOOTH_STREAMING

    /**
     * Hilt fills this in when the fragment attaches, so it is ready by onCreate.
     */
    @Inject
    lateinit var bluetoothStreamingViewModel: BluetoothStreamingViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This must run before processNavigationEvents and onCreateView, because both read
        // viewModel.
        viewModel = bluetoothStreamingViewModel

        processNavigationEvents(viewModel)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView {
        return optimaThemeComposeView(inflater, container) {
            // Collection pauses while the lifecycle is below STARTED, and each recomposition reads
            // the latest state.
            ConnectionAwareScreen(
                viewModel.connectionAwareState.collectAsStateWithLifecycle().value
            ) { state ->
                when (state) {
                    is BluetoothStreamingViewState.Classic -> {
                        BluetoothStreamingScreen(
                            state = state
                        )
                    }
                    is BluetoothStreamingViewState.Pairing -> {
                        // Only the phone-calls flag is passed, and taps go straight to the view
                        // model through a method reference.
                        BluetoothPairingInfoScreen(
                            phoneCallsAvailable = state.phoneCallsAvailable,
                            onSeeInstructionClicked = viewModel::onSeeInstructionsClicked
                        )
                    }
                    is BluetoothStreamingViewState.Waiting -> {
                        // The waiting state reuses the insights activation waiting screen and
                        // passes no state.
                        InsightsWaitingForActivationScreen()
                    }
                }
            }
        }
    }
}
