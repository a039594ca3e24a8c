/*
 * Holds composable lambdas as fields of a singleton object, so each lambda instance is created
 * once and reused.
 */
package com.galvemex.mobileapps.userinterface.globallocation

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.tutorial.localColors
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.tutorial.localTextStyle

internal object ComposableSingletonsGlobalLocationManagementComposables {
    // Button content showing the "later" label
    val lambda1: @Composable RowScope.() -> Unit = {
        val text = stringResource(id = R.string.all_later)
        Text(
            text = text,
            color = localColors.current.primaryText,
            style = localTextStyle.current.buttonTitle,
        )
    }

    /**
     * Shows GlobalLocationManagementScreen with two empty callbacks, so any action the screen
     * reports has no effect.
     */
    val lambda2: @Composable () -> Unit = {
        GlobalLocationManagementScreen({}, {})
    }
}
