/*
 * Holds fixed composable lambdas that call BluetoothPairingInstructionsScreen with empty continue
 * and off slots. They cover three input pairs: feedback on with instructions off, both on, and
 * feedback off with instructions on. Each run of a lambda builds a new MutableStateFlow, so the
 * feedback value is a starting value that nothing here changes.
 */
package com.galvemex.mobileapps.userinterface.bluetoothStreaming.components.standard

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import kotlinx.coroutines.flow.MutableStateFlow

import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.tutorial.localTextStyle

object `ComposableSingletons$BluetoothPairingInstructionsScreenKt` {
    /**
     * The label takes brandPrimaryDark13sp from localTextStyle.current, so its look follows
     * whatever that composition local holds where the label is drawn.
     */
    @Suppress("ktlint:standard:max-line-length")
    /** Static "Continue" label. */
    internal val `lambda$-53601503`: @Composable () -> Unit = {
        val continueLabel = stringResource(R.string.all_continue)
        Text(
            text = continueLabel,
            style = localTextStyle.current.brandPrimaryDark13sp,
        )
    }

    /**
     * Feedback starts true while shouldDisplayInstructionsScreen is false.
     */
    @Suppress("ktlint:standard:max-line-length")
    internal val `lambda$-2014732123`: @Composable () -> Unit = {
        BluetoothPairingInstructionsScreen(
            shouldShowUserFeedback = MutableStateFlow(true),
            shouldDisplayInstructionsScreen = false,
            continueButton = {},
            offButton = {},
        )
    }

    /**
     * Both inputs are true.
     */
    @Suppress("ktlint:standard:max-line-length")
    internal val `lambda$-5014184`: @Composable () -> Unit = {
        BluetoothPairingInstructionsScreen(
            shouldShowUserFeedback = MutableStateFlow(true),
            shouldDisplayInstructionsScreen = true,
            continueButton = {},
            offButton = {},
        )
    }

    /**
     * Feedback starts false with the instructions shown, the only variant here with feedback off.
     */
    @Suppress("ktlint:standard:max-line-length")
    internal val `lambda$155664770`: @Composable () -> Unit = {
        BluetoothPairingInstructionsScreen(
            shouldShowUserFeedback = MutableStateFlow(false),
            shouldDisplayInstructionsScreen = true,
            continueButton = {},
            offButton = {},
        )
    }
}
