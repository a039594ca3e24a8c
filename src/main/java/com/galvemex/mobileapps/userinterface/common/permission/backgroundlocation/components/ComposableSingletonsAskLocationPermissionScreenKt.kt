/*
 * Holds composable lambdas as single shared instances. One draws the "later" button label with
 * colors and text style taken from the current composition locals. The other previews the
 * ask-permission screen.
 */
package com.galvemex.mobileapps.userinterface.common.permission.backgroundlocation.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.common.permission.backgroundlocation.LocationPermissionFlowActions
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.tutorial.localColors
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.tutorial.localTextStyle

internal object ComposableSingletonsAskLocationPermissionScreenKt {

    /**
     * Content of the "later" button.
     */
    val laterButtonContent: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.all_later),
            color = localColors.current.primaryText,
            style = localTextStyle.current.buttonTitle,
        )
    }

    /**
     * Both actions are empty so the preview renders the ask screen without a fragment, view model
     * or workflow behind it.
     */
    val askLocationPermissionScreenPreview: @Composable () -> Unit = {
        AskLocationPermissionScreen(object : LocationPermissionFlowActions {
            override fun onAlwaysAllowButtonClicked() {
            }

            override fun onNextButtonClicked() {
            }
        })
    }
}
