/*
 * Shows a modal card telling the user that the device connection is lost, or that a reconnection
 * is under way. ConnectionErrorDialog wraps ConnectionError in a BasicAlertDialog and a themed
 * Card. ConnectionError stacks a scrollable block (a spinner or an error image, then a title and a
 * subtitle) above a close button. The reconnecting flag flows down to choose both the top graphic
 * and the title text. The same onDismiss callback handles both the dialog's dismiss request and
 * the close button, so tapping outside and pressing Close behave alike.
 */
package com.galvemex.mobileapps.userinterface.asyncds.messagecenter.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.BasicAlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign

import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.designsystem.AllPreviews
import com.galvemex.mobileapps.userinterface.designsystem.OptimaTheme
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.tutorial.LocalColors
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.tutorial.LocalTextStyle

/**
 * Dialog informing the user about the disconnected state.
 *
 * @param reconnecting Whether to show a connecting spinner or the disconnected icon
 * @param onDismiss Action to perform if the dialog is dismissed
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun ConnectionErrorDialog(
    reconnecting: Boolean,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // onDismissRequest fires when the user taps outside the dialog or presses back, and it calls
    // the same callback as the close button.
    BasicAlertDialog(
        onDismissRequest = onDismiss,
        modifier = modifier,
    ) {
        // The container color comes from LocalColors rather than the Material default, so the card
        // follows the app's own palette.
        Card(
            colors = CardDefaults.cardColors(
                containerColor = LocalColors.current.dialogContainer,
            ),
        ) {
            // Filling the card's width gives the centered children a full-width column to center
            // within.
            ConnectionError(
                reconnecting = reconnecting,
                onDismiss = onDismiss,
                modifier = Modifier.fillMaxWidth(),
            )
        }
    }
}

/**
 * Public and free of any dialog wrapper, so this content can also be placed directly in another
 * container.
 */
@Composable
fun ConnectionError(
    reconnecting: Boolean,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // weight(1f, fill = false) lets this block take at most the height left after the close
        // button, without stretching when the content is short. Together with verticalScroll, long
        // text scrolls inside this block while Close stays visible below it.
        Column(
            modifier = Modifier
                .padding(horizontal = dimensionResource(R.dimen.all_large_margin))
                .padding(bottom = dimensionResource(R.dimen.all_medium_margin))
                .verticalScroll(rememberScrollState())
                .weight(weight = 1f, fill = false),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Both branches use the same top padding and image size, so the layout keeps its
            // height when reconnecting toggles.
            if (reconnecting) {
                CircularProgressIndicator(
                    modifier = Modifier
                        .padding(top = dimensionResource(R.dimen.all_extralarge_margin))
                        .size(dimensionResource(R.dimen.ads_dialog_image_size)),
                    color = LocalColors.current.brandPrimary,
                )
            } else {
                ConnectionErrorIcon(
                    modifier = Modifier.padding(top = dimensionResource(R.dimen.all_extralarge_margin)),
                )
            }

            // The title is limited to 75% of the width, while the subtitle gets 90%, so the title
            // wraps earlier and reads as a narrower heading.
            ConnectionErrorTitle(
                reconnecting = reconnecting,
                modifier = Modifier
                    .padding(vertical = dimensionResource(R.dimen.all_medium_margin))
                    .fillMaxWidth(0.75f),
            )

            // The subtitle text does not depend on reconnecting; only the graphic and the title
            // change between states.
            ConnectionErrorSubtitle(
                modifier = Modifier
                    .padding(all = dimensionResource(R.dimen.all_small_margin))
                    .padding(bottom = dimensionResource(R.dimen.all_small_margin))
                    .fillMaxWidth(0.9f),
            )
        }

        // The button sits outside the scrolling column, so it never scrolls out of view.
        ConnectionErrorCloseButton(
            onDismiss = onDismiss,
            modifier = Modifier.padding(bottom = dimensionResource(R.dimen.all_small_margin)),
        )
    }
}

@Composable
private fun ConnectionErrorIcon(modifier: Modifier = Modifier) {
    // A null contentDescription makes accessibility services skip the image, and the title text
    // carries the message instead.
    Image(
        painter = painterResource(R.drawable.all_spinner_error_thin),
        contentDescription = null,
        modifier = modifier.size(dimensionResource(R.dimen.ads_dialog_image_size)),
    )
}

@Composable
private fun ConnectionErrorTitle(
    reconnecting: Boolean,
    modifier: Modifier = Modifier,
) {
    Text(
        text = if (reconnecting) {
            stringResource(R.string.noconnection_reconnecting)
        } else {
            stringResource(R.string.ads_apply_adjustment_dialog_device_disconnected_title)
        },
        modifier = modifier,
        textAlign = TextAlign.Center,
        style = LocalTextStyle.current.ads24,
    )
}

@Composable
private fun ConnectionErrorSubtitle(modifier: Modifier) {
    Text(
        text = stringResource(R.string.ads_apply_adjustment_dialog_device_disconnected_subtitle),
        modifier = modifier,
        textAlign = TextAlign.Center,
        style = LocalTextStyle.current.ads16,
    )
}

@Composable
private fun ConnectionErrorCloseButton(
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Button(
        onClick = onDismiss,
        modifier = modifier,
        colors = ButtonDefaults.buttonColors(
            containerColor = Color.Transparent,
        ),
    ) {
        Text(
            text = stringResource(R.string.all_close),
            style = LocalTextStyle.current.ads16bold,
        )
    }
}

// region Previews

@AllPreviews
@Composable
fun PreviewConnectionErrorDialog() {
    // Each preview wraps the dialog in OptimaTheme, and the two previews render the disconnected
    // and the reconnecting state.
    OptimaTheme {
        ConnectionErrorDialog(reconnecting = false, onDismiss = {})
    }
}

@AllPreviews
@Composable
fun PreviewConnectionErrorDialogConnecting() {
    OptimaTheme {
        ConnectionErrorDialog(reconnecting = true, onDismiss = {})
    }
}

// endregion
