/*
 * Shows the message center's fittings. MessageCenterScreen passes the connection-aware state to
 * ConnectionAwareScreen, whose content lambda unpacks the current fitting, the available fittings
 * and the loading flag into MessageCenterScreenContent. That content shows the current fitting and
 * a heading only when a current fitting exists. Below them sits a lazy list of available fittings,
 * overlaid by a spinner or an empty-state message. A tap sends the chosen Fitting back up through
 * onClickFitting, and the previews at the end feed fixed states through the same entry point.
 */
package com.galvemex.mobileapps.userinterface.asyncds.messagecenter.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.common.composables.ConnectionAwareScreen
import com.galvemex.mobileapps.userinterface.common.connection.ConnectionAwareState
import com.galvemex.mobileapps.userinterface.designsystem.AllPreviews
import com.galvemex.mobileapps.userinterface.designsystem.OptimaTheme
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.tutorial.localColors
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.tutorial.localTextStyle

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

@Composable
fun MessageCenterScreen(
    state: ConnectionAwareState<MessageCenterScreenState>,
    showOfflineError: Boolean = false,
    onOfflineDismiss: () -> Unit = {},
    onClickFitting: (Fitting) -> Unit = {},
) {
    // The content is built only from the state value that ConnectionAwareScreen hands to this
    // lambda.
    ConnectionAwareScreen(state) { connectedState ->
        MessageCenterScreenContent(
            connectedState.fittings.currentFitting,
            connectedState.fittings.availableFittings,
            connectedState.isLoading,
            onClickFitting,
        )
    }

    // The dialog sits outside ConnectionAwareScreen, so it appears whenever the flag is true,
    // whatever the connection state. Dismissal only calls onOfflineDismiss, so the caller must
    // clear showOfflineError to hide it.
    if (showOfflineError) {
        OfflineErrorDialog(networkDisconnected = false, onDismiss = onOfflineDismiss)
    }
}

@Composable
private fun MessageCenterScreenContent(
    fitting: Fitting?,
    fittings: ImmutableList<Fitting>,
    isLoading: Boolean,
    onClickFitting: (Fitting) -> Unit,
) {
    // The background comes before the paddings, so the colour also fills the margin area. The
    // second padding adds only horizontal space, so the top gets just the medium margin.
    Column(
        modifier =
            Modifier
                .background(colorResource(R.color.background_default))
                .fillMaxSize()
                .padding(top = dimensionResource(R.dimen.all_medium_margin))
                .padding(
                    horizontal = dimensionResource(R.dimen.all_large_margin),
                    vertical = 0.dp,
                ),
    ) {
        // With a null current fitting, both the current card and the "available" heading are
        // skipped, so the list starts at the top of the column.
        if (fitting != null) {
            CurrentFitting(fitting = fitting, onClick = { onClickFitting(fitting) })
            AvailableFittingsHeading(
                Modifier.padding(
                    top = dimensionResource(R.dimen.all_mediumextralarge_margin),
                    bottom = dimensionResource(R.dimen.all_mediumextrasmall_margin),
                ),
            )
        }
        // In the Column, fillMaxSize gives the list the height left below the earlier children.
        // hasCurrentFitting lets the empty-state message depend on whether a current fitting was
        // shown.
        AvailableFittingsList(
            fittings = fittings,
            isLoading = isLoading,
            hasCurrentFitting = fitting != null,
            onClickFitting,
            Modifier.fillMaxSize(),
        )
    }
}

@Composable
private fun CurrentFitting(
    fitting: Fitting,
    onClick: () -> Unit,
) {
    Text(
        text = stringResource(R.string.ads_message_current_adjustment),
        modifier =
            Modifier.padding(
                vertical = dimensionResource(R.dimen.all_mediumextrasmall_margin),
            ),
        style = localTextStyle.current.ads14,
    )

    FittingComposable(
        fitting = fitting,
        onClick = onClick,
    )
}

@Composable
private fun AvailableFittingsHeading(modifier: Modifier = Modifier) {
    Text(
        text = stringResource(R.string.ads_message_available_adjustments),
        modifier = modifier,
        style = localTextStyle.current.ads14,
    )
}

@Composable
private fun AvailableFittingsList(
    fittings: ImmutableList<Fitting>,
    isLoading: Boolean,
    hasCurrentFitting: Boolean,
    onClickFitting: (Fitting) -> Unit,
    modifier: Modifier = Modifier,
) {
    Box(modifier = modifier) {
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
        ) {
            // Keying by id keeps each row's state attached to its fitting when the list changes
            // order. LazyColumn throws on duplicate keys, so ids must be unique within the list.
            items(fittings, key = { fitting -> fitting.id }) { fitting ->
                FittingComposable(
                    fitting,
                    onClick = { onClickFitting(fitting) },
                    modifier =
                        Modifier.padding(
                            bottom = dimensionResource(R.dimen.all_medium_margin),
                        ),
                )
            }
        }
        // The Box draws the spinner on top of the list, centred, so rows already loaded stay
        // visible beneath it.
        if (isLoading) {
            CircularProgressIndicator(
                modifier =
                    Modifier
                        .size(dimensionResource(R.dimen.small_drawable_size))
                        .align(Alignment.Center),
                color = localColors.current.brandPrimary,
            )
        }
        // The empty message waits until loading ends. With an empty list and isLoading true only
        // the spinner shows; once isLoading turns false the message replaces it.
        if (fittings.isEmpty() && !isLoading) {
            NoFittingsComposable(
                hasCurrentFitting,
                Modifier
                    .padding(top = dimensionResource(R.dimen.all_extraextralarge_margin))
                    .fillMaxSize(),
            )
        }
    }
}

/**
 * Previews a list of two fittings with no current fitting.
 */
@AllPreviews
@Composable
fun PreviewMessageCenter() {
    OptimaTheme {
        MessageCenterScreen(
            state = ConnectionAwareState.Connected(MessageCenterScreenState(Fittings(null, previewFittings), isLoading = false)),
        )
    }
}

@AllPreviews
@Composable
fun PreviewMessageCenterLoading() {
    OptimaTheme {
        MessageCenterScreen(
            state = ConnectionAwareState.Connected(MessageCenterScreenState(Fittings(null, previewFittings), isLoading = true)),
        )
    }
}

@AllPreviews
@Composable
fun PreviewMessageCenterCurrentOnly() {
    // With a current fitting and an empty list, the empty-state message gets hasCurrentFitting =
    // true.
    OptimaTheme {
        MessageCenterScreen(
            state = ConnectionAwareState.Connected(MessageCenterScreenState(Fittings(previewFittings.first(), persistentListOf()), isLoading = false)),
        )
    }
}

@AllPreviews
@Composable
fun PreviewMessageCenterEmpty() {
    // Nothing current and nothing available, so the empty-state message gets hasCurrentFitting =
    // false.
    OptimaTheme {
        MessageCenterScreen(
            state = ConnectionAwareState.Connected(MessageCenterScreenState(Fittings(null, persistentListOf()), isLoading = false)),
        )
    }
}

@AllPreviews
@Composable
fun PreviewMessageCenterOfflineError() {
    // Combines the disconnected state with the offline dialog drawn over it.
    OptimaTheme {
        MessageCenterScreen(
            state = ConnectionAwareState.Disconnected(),
            showOfflineError = true,
        )
    }
}

@AllPreviews
@Composable
fun PreviewMessageCenterWithDisconnectedDevices() {
    OptimaTheme {
        MessageCenterScreen(
            state = ConnectionAwareState.Disconnected(),
        )
    }
}

@AllPreviews
@Composable
fun PreviewMessageCenterWithConnectionRetrySuccess() {
    OptimaTheme {
        MessageCenterScreen(
            state = ConnectionAwareState.Reconnected(),
        )
    }
}

/**
 * Sample fittings shared by the list previews; the current-only preview takes the first entry, id
 * "2", as its current fitting.
 */
private val previewFittings = persistentListOf(
    Fitting(id = "2", displayNumber = 2, title = "Adjustment 2", date = "Feb 13, 2019", isNew = true),
    Fitting(id = "1", displayNumber = 1, title = "Adjustment 1", date = "Jan 8, 2019", isNew = false),
)
