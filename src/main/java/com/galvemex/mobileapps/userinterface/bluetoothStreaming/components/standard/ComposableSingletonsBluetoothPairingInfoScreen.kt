/*
 * Holds fixed composable lambdas that draw the Bluetooth pairing info screen with every click
 * handler set to a no-op, once with the Later button shown and once with it hidden. Each screen
 * lambda fills its laterButton slot with a separate Later-button lambda from this same object.
 */
package com.galvemex.mobileapps.userinterface.bluetoothStreaming.components.standard

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.galvemex.mobileapps.userinterface.R

object `ComposableSingletons$BluetoothPairingInfoScreenKt` {
    @Suppress("ktlint:standard:max-line-length")
    /** Static "Later" label. */
    internal val `lambda$-2118833971`: @Composable () -> Unit = {
        Text(text = stringResource(id = R.string.all_later))
    }

    @Suppress("ktlint:standard:max-line-length")
    /** "Later" button with a no-op click handler, used as the info screen's button slot. */
    internal val `lambda$-1847845201`: @Composable () -> Unit = {
        BluetoothPairingLaterButton(
            onClick = {},
        )
    }

    @Suppress("ktlint:standard:max-line-length")
    /** Info screen with the "Later" button visible. */
    internal val `lambda$2101556307`: @Composable () -> Unit = {
        BluetoothPairingInfoScreen(
            isLaterButtonVisible = true,
            onPairClick = {},
            laterButton = `lambda$-1847845201`,
        )
    }

    /**
     * A second no-op Later button, separate from the one above, which feeds the hidden-button
     * screen below.
     */
    @Suppress("ktlint:standard:max-line-length")
    internal val `lambda$2056604545`: @Composable () -> Unit = {
        BluetoothPairingLaterButton(
            onClick = {},
        )
    }

    /**
     * Same screen as above but with isLaterButtonVisible false, while the laterButton slot is
     * still filled, so this flag is the only input that differs between the two screen variants.
     */
    @Suppress("ktlint:standard:max-line-length")
    internal val `lambda$1111315805`: @Composable () -> Unit = {
        BluetoothPairingInfoScreen(
            isLaterButtonVisible = false,
            onPairClick = {},
            laterButton = `lambda$2056604545`,
        )
    }
}
