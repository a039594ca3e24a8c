/*
 * Decides what a connection-aware screen shows and draws the waiting screen. ConnectionAwareScreen
 * passes the connected payload to caller-supplied content. For the reconnected and disconnected
 * states it instead draws a full-screen DevicesDisconnectedView. That view takes its spinner
 * status and title from a DevicesDisconnectedViewState, and its description text is the same for
 * both states. NoConnectionBanner is a separate rounded banner for caller-supplied text. Colors
 * and text styles come from the localColors and localTextStyle composition locals, and the
 * previews wrap every view in OptimaTheme.
 */
package com.galvemex.mobileapps.userinterface.common.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.common.connection.ConnectionAwareState
import com.galvemex.mobileapps.userinterface.designsystem.AllPreviews
import com.galvemex.mobileapps.userinterface.designsystem.OptimaTheme
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.tutorial.localColors
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.tutorial.localTextStyle

/**
 * UI wrapper which displays different loading/connected-status based on the connection state.
 *
 * Examples:
 *  - Show [DevicesDisconnectedView] while disconnected
 *  - Show the underlying [State] while connected
 *  - Show [DevicesDisconnectedView] while reconnecting and after successfully reconnecting.
 */
@Composable
fun <State> ConnectionAwareScreen(
    state: ConnectionAwareState<State>,
    connectedContent: @Composable (connectedState: State) -> Unit,
) {
    // Reconnected does not go straight to the content. It keeps the waiting screen but in the
    // CONNECTED state, so the spinner shows success with the reconnected label. Disconnected shows
    // the animating CONNECTING state.
    when (state) {
        is ConnectionAwareState.Connected ->
            connectedContent(state.connectedState)

        is ConnectionAwareState.Reconnected ->
            DevicesDisconnectedView(
                modifier = Modifier.fillMaxSize(),
                state = DevicesDisconnectedViewState.CONNECTED,
            )

        is ConnectionAwareState.Disconnected ->
            DevicesDisconnectedView(
                modifier = Modifier.fillMaxSize(),
                state = DevicesDisconnectedViewState.CONNECTING,
            )
    }
}

/**
 * Composable to display a `no connection` banner.
 */
@Composable
fun NoConnectionBanner(
    description: String,
    modifier: Modifier = Modifier,
) {
    // Both values are read from composition locals at composition time, so the banner takes
    // whatever palette and text styles the enclosing tree provides.
    val colors = localColors.current
    val textStyles = localTextStyle.current
    // The caller's modifier comes first, then the background, then the padding. This keeps the
    // padding inside the rounded 5dp background, so the text does not touch its edges.
    Text(
        text = description,
        modifier =
        modifier
            .background(
                color = colors.noConnectionBannerBackground,
                shape = RoundedCornerShape(5.dp),
            )
            .padding(dimensionResource(R.dimen.all_medium_margin)),
        style = textStyles.errorDescription,
    )
}

/**
 * Composable used to show the waiting/reconnecting screen
 *
 */
@Composable
fun DevicesDisconnectedView(
    modifier: Modifier = Modifier,
    state: DevicesDisconnectedViewState = DevicesDisconnectedViewState.CONNECTING,
) {
    val textStyles = localTextStyle.current
    // The background is applied before the horizontal padding, so it also fills the side margins.
    // Arrangement.Center centres the whole group of children vertically.
    Column(
        modifier =
        modifier.background(colorResource(R.color.background_default))
            .padding(horizontal = dimensionResource(id = R.dimen.all_large_margin)),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Only the spinner status changes between states: ANIMATING while connecting, SUCCESS once
        // reconnected.
        SpinnerControl(
            modifier = Modifier.size(dimensionResource(id = R.dimen.medium_drawable_size)),
            status = state.spinnerStatus,
            errorRes = R.drawable.info_error,
        )
        Spacer(modifier = Modifier.size(dimensionResource(id = R.dimen.all_medium_margin)))
        // The title is the only text that depends on the state. The description below it is fixed.
        Text(text = stringResource(state.labelRes), style = textStyles.titleLarge)
        Spacer(modifier = Modifier.size(dimensionResource(id = R.dimen.all_medium_margin)))
        Text(
            text = stringResource(R.string.noconnection_description),
            style = textStyles.descriptionSmall,
        )
        // This trailing spacer belongs to the centred group, so it pushes the visible content
        // above the true vertical centre.
        Spacer(modifier = Modifier.size(dimensionResource(id = R.dimen.all_extralarge_margin)))
    }
}

/**
 * Each preview renders one state inside OptimaTheme, so the theme-provided colors and text styles
 * are in place.
 */
@AllPreviews
@Composable
private fun DevicesDisconnectedViewPreview_Connecting() {
    OptimaTheme {
        DevicesDisconnectedView(state = DevicesDisconnectedViewState.CONNECTING)
    }
}

@AllPreviews
@Composable
private fun DevicesDisconnectedViewPreview_Connected() {
    OptimaTheme {
        DevicesDisconnectedView(state = DevicesDisconnectedViewState.CONNECTED)
    }
}

@Composable
private fun NoConnectionBannerPreview() {
    OptimaTheme {
        NoConnectionBanner(stringResource(R.string.noconnection_description))
    }
}
