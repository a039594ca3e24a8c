/*
 * Renders the Bluetooth streaming info step of onboarding in Compose and picks one of three
 * screens from the feature state that the view model exposes. The injected view model is handed to
 * setViewModel in onCreate, and onCreateView then reads it through viewModel. While the features
 * state is still null, a waiting screen shows. Once a value arrives, the classic-Bluetooth flag
 * decides between the CTKD screen and the standard pairing screen, and their buttons call back
 * into the view model.
 */
package com.galvemex.mobileapps.userinterface.bluetoothStreaming

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.galvemex.mobileapps.analytics.ManualScreenName
import com.galvemex.mobileapps.userinterface.bluetoothStreaming.components.ctkd.CTKDInfoScreen
import com.galvemex.mobileapps.userinterface.bluetoothStreaming.components.standard.BluetoothPairingInfoScreen
import com.galvemex.mobileapps.userinterface.bluetoothStreaming.components.standard.BluetoothPairingLaterButton
import com.galvemex.mobileapps.userinterface.designsystem.optimaThemeComposeView
import com.galvemex.mobileapps.userinterface.insightsactivation.components.InsightsWaitingForActivationScreen
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * BluetoothStreamingInfoFragment shows information about how bluetooth will be used.
 */
@AndroidEntryPoint
class BluetoothStreamingInfoFragment : Hilt_BluetoothStreamingInfoFragment<BluetoothStreamingInfoViewModel>() {

    @Inject
    lateinit var bluetoothStreamingInfoViewModel: BluetoothStreamingInfoViewModel

    override fun getManualScreenName() = ManualScreenName.ONBOARDING_BLUETOOTH_STREAMING_INFO

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // apply the received ViewModel
        setViewModel(bluetoothStreamingInfoViewModel)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): ComposeView {
        return optimaThemeComposeView(inflater, container) {
            // Collecting with lifecycle awareness recomposes the content on each new features
            // value and pauses collection while the view is below the started state.
            val bluetoothStreamingFeatures by viewModel.bluetoothStreamingFeatures.collectAsStateWithLifecycle()

            // The null branch must come first; it is what keeps the later !! assertions from
            // throwing.
            when {
                bluetoothStreamingFeatures == null -> {
                    InsightsWaitingForActivationScreen()
                }
                // With classic Bluetooth available, the CTKD screen's continue button reuses
                // onLaterClicked, so it advances the workflow exactly like the later button.
                bluetoothStreamingFeatures!!.bluetoothClassicAvailable -> {
                    CTKDInfoScreen(
                        hasPhoneCalls = bluetoothStreamingFeatures!!.phoneCallsAvailable,
                        onContinueClicked = viewModel::onLaterClicked,
                    )
                }
                else -> {
                    // Otherwise the standard pairing screen shows, with the later button passed in
                    // as its content slot and the instructions callback routed to
                    // onSeeInstructionsClicked.
                    BluetoothPairingInfoScreen(
                        phoneCallsAvailable = bluetoothStreamingFeatures!!.phoneCallsAvailable,
                        onSeeInstructionClicked = viewModel::onSeeInstructionsClicked,
                        content = {
                            BluetoothPairingLaterButton(clickAction = viewModel::onLaterClicked)
                        }
                    )
                }
            }
        }
    }
}
