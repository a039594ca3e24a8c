/*
 * Keeps five composable lambdas in one object with private setters, so callers can run them but
 * never reassign them. One lambda draws the learn-more text followed by a small right-arrow icon.
 * The other four draw CTKDInfoScreen with phone calls off or on, each either bare or wrapped in
 * OptimaTheme.
 */
package com.galvemex.mobileapps.userinterface.bluetoothStreaming.components.ctkd

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource

import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.designsystem.OptimaTheme

object `ComposableSingletons$CTKDInfoScreenKt` {

    /**
     * Text and Icon are emitted one after the other with no layout of their own, so the layout
     * that invokes this lambda decides how they are arranged; the icon's start padding sets the
     * gap after the text.
     */
    internal var `lambda$2020446360`: @Composable () -> Unit = {
        Text(text = stringResource(id = R.string.all_learn_more_text))
        Icon(
            painter = painterResource(id = R.drawable.ic_right_arrow_small),
            contentDescription = "Right arrow",
            modifier = Modifier.padding(start = dimensionResource(id = R.dimen.all_smaller_margin)),
        )
    }
        private set

    /**
     * The continue callbacks are no-ops; the screens differ only in whether phone calls are supported.
     */
    internal var `lambda$-418698456`: @Composable () -> Unit = {
        CTKDInfoScreen(
            hasPhoneCalls = false,
            onContinueClicked = {},
        )
    }
        private set

    /**
     * These are the same arguments as the lambda above, but OptimaTheme wraps the screen so it
     * renders inside that theme.
     */
    internal var `lambda$453033589`: @Composable () -> Unit = {
        OptimaTheme { CTKDInfoScreen(hasPhoneCalls = false, onContinueClicked = {}) }
    }
        private set

    internal var `lambda$2066138054`: @Composable () -> Unit = {
        CTKDInfoScreen(
            hasPhoneCalls = true,
            onContinueClicked = {},
        )
    }
        private set

    internal var `lambda$714718105`: @Composable () -> Unit = {
        OptimaTheme { CTKDInfoScreen(hasPhoneCalls = true, onContinueClicked = {}) }
    }
        private set
}
