/*
 * Renders the Auto On settings screen as a scrollable column holding an illustration, a centred
 * heading, a description and a toggle. ConnectionAwareScreen takes the wrapped state and hands the
 * AutoOnViewState to the content lambda. The toggle takes its checked and enabled values from that
 * state and forwards changes to the state's callback, so a new value appears only when the caller
 * supplies a new state. The preview wraps a Connected state in the theme.
 */
package com.galvemex.mobileapps.userinterface.settings.hearingaids.autoon

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.common.composables.ConnectionAwareScreen
import com.galvemex.mobileapps.userinterface.common.composables.OptimaToggle
import com.galvemex.mobileapps.userinterface.common.connection.ConnectionAwareState
import com.galvemex.mobileapps.userinterface.designsystem.AllPreviews
import com.galvemex.mobileapps.userinterface.designsystem.Colors
import com.galvemex.mobileapps.userinterface.designsystem.OptimaTheme
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.tutorial.LocalColors
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.tutorial.LocalTextStyle

/**
 * Composables for the Auto On Screen
 */
@Composable
fun AutoOnScreen(autoOnConnectionAwareState: ConnectionAwareState<AutoOnViewState>) {

    // Remembered in the outer composable rather than inside the content lambda, so the scroll
    // position belongs to AutoOnScreen even if ConnectionAwareScreen stops showing the content and
    // later shows it again.
    val state = rememberScrollState()

    // The lambda receives the unwrapped AutoOnViewState that the fields below read.
    ConnectionAwareScreen(autoOnConnectionAwareState) { autoOnState ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(color = LocalColors.current.background)
                .verticalScroll(state),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // Margins are read from dimension resources, so they follow per-configuration values
            // instead of fixed dp.
            val mediumMargin = dimensionResource(R.dimen.all_medium_margin)
            val largeMargin = dimensionResource(R.dimen.all_large_margin)

            // The image is decorative, so its null contentDescription keeps accessibility services
            // from announcing it. ContentScale.Inside only scales the drawable down to fit the
            // 300dp-high box and never enlarges it.
            Image(
                painter = painterResource(R.drawable.settings_auto_on),
                contentDescription = null,
                modifier = Modifier
                    .height(300.dp)
                    .fillMaxWidth()
                    .align(Alignment.CenterHorizontally)
                    .background(Colors.screenBackground),
                contentScale = ContentScale.Inside
            )
            /** Title section*/
            Column(
                modifier = Modifier
                    .padding(
                        start = largeMargin,
                        top = mediumMargin,
                        end = largeMargin
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Only the heading fills the width and is centred; the description below keeps the
                // column's start alignment.
                Text(
                    text = stringResource(R.string.autoon_heading),
                    modifier = Modifier.fillMaxWidth(),
                    textAlign = TextAlign.Center,
                    style = LocalTextStyle.current.title,
                )
                // Vertical padding of largeMargin spaces the description from both the heading
                // above and the toggle below.
                Text(
                    text = stringResource(R.string.autoon_description),
                    modifier = Modifier
                        .padding(vertical = largeMargin),
                    style = LocalTextStyle.current.description
                )
                // isAutoOnEnabled is passed as checked and canSetAutoOn as enabled. A change is
                // sent to onAutoOnEnabledCheckedChanged, and the shown value updates when the
                // caller supplies a new state.
                OptimaToggle(
                    name = stringResource(R.string.autoon_title),
                    checked = autoOnState.isAutoOnEnabled,
                    enabled = autoOnState.canSetAutoOn,
                    onCheckedChanged = autoOnState.onAutoOnEnabledCheckedChanged,
                    modifier = Modifier.padding(bottom = dimensionResource(R.dimen.all_wide_margin))
                )
            }
        }
    }
}

/**
 * Previews the connected case with both boolean arguments true and an empty trailing lambda, so
 * the toggle does nothing here.
 */
@AllPreviews
@Composable
fun AutoOnScreenPreview() {
    OptimaTheme {
        AutoOnScreen(ConnectionAwareState.Connected(AutoOnViewState(true, true) {}))
    }
}
