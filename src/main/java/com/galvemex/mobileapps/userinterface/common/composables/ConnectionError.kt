/*
 * Lays out a no-internet screen in one column centred on the screen: a fixed headline, the
 * caller's message and a retry button. Only the message and the retry action differ between
 * callers.
 */
package com.galvemex.mobileapps.userinterface.common.composables

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.designsystem.Colors
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.tutorial.localTextStyle

/**
 * Full-screen error shown while a screen's data cannot be loaded for lack of internet: the
 * [message] and a button that tries again.
 */
@Composable
fun ConnectionError(@StringRes message: Int, onRetry: () -> Unit, modifier: Modifier = Modifier) {
    // The caller's modifier comes first, so its settings apply before the fill and padding added
    // here.
    Column(
        modifier = modifier.fillMaxSize().padding(dimensionResource(R.dimen.all_large_margin)),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The headline is the same for every caller; only the text below it comes from message.
        Text(text = stringResource(R.string.no_internet), style = localTextStyle.current.headline3)
        Text(
            text = stringResource(message),
            modifier = Modifier.padding(vertical = dimensionResource(R.dimen.all_medium_margin)),
            style = localTextStyle.current.description,
        )
        // onRetry goes straight to the button, so the caller decides what is reloaded; the
        // composable keeps no state of its own.
        OptimaButton(stringResource(R.string.all_try_again), Colors.brandPrimaryColor, onRetry)
    }
}
