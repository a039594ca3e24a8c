/*
 * Draws the connection-management settings screen as one column: a heading, a single
 * stay-connected toggle and a footer note on a rounded, tinted box. ConnectionManagementScreen
 * keeps no state of its own. It shows whatever stayConnected it is given and reports taps through
 * onStayConnectedChanged, so the toggle only moves once the caller passes the new value back in.
 * The preview closes that loop with local remembered state.
 */
package com.galvemex.mobileapps.userinterface.settings.connection

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource

import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.common.composables.OptimaToggle
import com.galvemex.mobileapps.userinterface.designsystem.AllPreviews
import com.galvemex.mobileapps.userinterface.designsystem.OptimaTheme
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.tutorial.localColors
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.tutorial.localTextStyle

/**
 * Colors come from localColors and text styles from localTextStyle, each read through .current, so
 * the screen must be composed where those values are provided. Every margin comes from a dimension
 * resource, not a fixed dp value.
 */
@Composable
fun ConnectionManagementScreen(
    stayConnected         : Boolean,
    onStayConnectedChanged: (Boolean) -> Unit,
)
{
    // Modifier order matters here: background comes before padding, so the background color fills
    // the whole screen, margins included, while the padding only insets the children.
    Column(
        verticalArrangement   = Arrangement.Top,
        horizontalAlignment   = Alignment.Start,
        modifier              = Modifier
            .fillMaxSize()
            .background(localColors.current.background)
            .padding(horizontal = dimensionResource(R.dimen.all_large_margin), vertical = dimensionResource(R.dimen.all_extralarge_margin)),
    ){
        Text(
            text     = stringResource(R.string.stay_connected_heading),
            modifier = Modifier.padding(bottom = dimensionResource(R.dimen.all_extralarge_margin)),
            style    = localTextStyle.current.description
        )

        // enabled is fixed to true, so the toggle can always be tapped whatever stayConnected
        // holds.
        OptimaToggle(
            modifier      = Modifier.padding(bottom = dimensionResource(R.dimen.all_extralarge_margin)),
            name          = stringResource(R.string.stay_connected_label),
            description   = stringResource(R.string.stay_connected_description),
            enabled       = true,
            checked       = stayConnected,
            onCheckedChanged = onStayConnectedChanged
        )
        // Background again comes before padding, so the rounded itemBackground box grows to
        // include the mediumsmall padding around the text instead of hugging the glyphs.
        Text(
            text      = stringResource(R.string.stay_connected_footer),
            modifier  = Modifier
                .background(
                    color  = localColors.current.itemBackground,
                    shape  = RoundedCornerShape(dimensionResource(R.dimen.oval_radius_very_small))
                )
                .padding(dimensionResource(R.dimen.all_mediumsmall_margin)),
            style    = localTextStyle.current.titleSmall,
        )
    }
}

@AllPreviews
@Composable
fun PreviewConnectionManagementScreen()
{
    OptimaTheme {
        // Starts checked, and each tap writes the remembered value, which recomposes the screen
        // with the flipped state, just as a real caller has to do.
        var stayConnected by remember { mutableStateOf(true) }
        ConnectionManagementScreen(
            stayConnected          = stayConnected,
            onStayConnectedChanged = {
                stayConnected = it
            }
        )
    }
}
