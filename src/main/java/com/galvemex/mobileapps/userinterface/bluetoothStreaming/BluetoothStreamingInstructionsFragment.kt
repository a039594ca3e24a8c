/*
 * Shows pairing instructions for Bluetooth without CTKD in Compose, with a button that opens the
 * system Bluetooth settings and an optional continue button. The companion builds the navigation
 * event, which stores the continue-button flag in a bundle under SHOW_CONTINUE_BUTTON.
 * onCreateView reads that flag back from the fragment arguments under the same key. Continue
 * clicks go to the view model's onLaterClicked, and the phone-call flag comes from the view model.
 */
package com.galvemex.mobileapps.userinterface.bluetoothStreaming

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import com.galvemex.mobileapps.analytics.ManualScreenName
import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.bluetoothStreaming.components.standard.BluetoothPairingInstructionsScreen
import com.galvemex.mobileapps.userinterface.designsystem.optimaThemeComposeView
import com.galvemex.mobileapps.userinterface.navigation.NavigationObject
import com.galvemex.mobileapps.userinterface.navigation.events.NavigationEvent
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * BluetoothStreamingInstructionsFragment shows pairing instructions for non CTKD Bluetooth.
 */
@AndroidEntryPoint
class BluetoothStreamingInstructionsFragment : Hilt_BluetoothStreamingInstructionsFragment<BluetoothStreamingInstructionsViewModel>() {

    @Inject
    lateinit var bluetoothStreamingInstructionsViewModel: BluetoothStreamingInstructionsViewModel

    override fun getManualScreenName() = ManualScreenName.ONBOARDING_BLUETOOTH_STREAMING_INSTRUCTIONS

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // apply the received ViewModel
        setViewModel(bluetoothStreamingInstructionsViewModel)
    }

    /**
     * Launches the system Bluetooth settings activity from this fragment; the intent carries no
     * extras.
     */
    private fun openBluetoothSettings() {
        val intent = Intent(Settings.ACTION_BLUETOOTH_SETTINGS)
        this.startActivity(intent)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): ComposeView {
        return optimaThemeComposeView(inflater, container) {
            // The qualified this makes sure the fragment's own arguments are read, not anything
            // the content lambda's receiver might provide.
            val arguments = this@BluetoothStreamingInstructionsFragment.arguments
            // With no arguments at all the button shows, which matches the default of
            // createNavigationEvent. If arguments exist but lack the key, getBoolean returns false
            // and the button is hidden.
            val showContinueButton = if (arguments != null) {
                arguments.getBoolean(SHOW_CONTINUE_BUTTON)
            } else {
                true
            }

            BluetoothPairingInstructionsScreen(viewModel.phoneCallsAvailable,
                showContinueButton,
                onOpenSettingsClicked = { openBluetoothSettings() },
                onContinueClicked = viewModel::onLaterClicked)
        }
    }

    companion object {

        /**
         * The same key is used both to write the bundle in createNavigationEvent and to read it in
         * onCreateView, so renaming it must keep the two in step.
         */
        private const val SHOW_CONTINUE_BUTTON = "showContinueButton"

        private val navigationObject = NavigationObject(
            nameResourceId = R.string.bluetooth_streaming_screen_title
        )

        fun getNavigationObject() = navigationObject

        /**
         * For example, createNavigationEvent(false) navigates to the instructions destination with
         * showContinueButton set to false, so the screen is drawn without a continue button.
         */
        fun createNavigationEvent(showContinueButton: Boolean = true) = NavigationEvent.NavigateWithBundle(
            actionId = R.id.devices_bluetooth_streaming_instructions,
            bundle = bundleOf(
                SHOW_CONTINUE_BUTTON to showContinueButton
            )
        )
    }
}
