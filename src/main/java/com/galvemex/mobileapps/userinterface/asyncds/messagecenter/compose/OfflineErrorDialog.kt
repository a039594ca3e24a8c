/*
 * Renders a modal connectivity-error dialog: a card holding a vertically scrollable, centred
 * column of icon, title, subtitle, details and close button. One networkDisconnected flag is
 * passed from the public composable to the subtitle, the details and the button label. Each of
 * those chooses between two string resources. The same onDismiss callback handles both the
 * dialog's own dismiss requests and the close button. Colours and text styles are read from the
 * localColors and localTextStyle composition locals.
 */
package com.galvemex.mobileapps.userinterface.asyncds.messagecenter.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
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
import com.galvemex.mobileapps.userinterface.common.composables.minTouchSize
import com.galvemex.mobileapps.userinterface.designsystem.AllPreviews
import com.galvemex.mobileapps.userinterface.designsystem.OptimaTheme
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.tutorial.localColors
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.tutorial.localTextStyle

/** Shows an offline error dialog when the network is not available */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun OfflineErrorDialog(
    networkDisconnected: Boolean,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The dialog keeps no visibility state of its own, so it closes only when the caller stops
    // composing it, typically from inside onDismiss.
    BasicAlertDialog(
        onDismissRequest = onDismiss,
        modifier = modifier,
    ) {
        // Read inside the dialog content, so the container colour comes from whatever localColors
        // value is in scope where the dialog is composed.
        val colors = localColors.current
        Card(
            colors = CardDefaults.cardColors(containerColor = colors.dialogContainer),
        ) {
            // Remembered so the scroll position survives recomposition. The scroll lets the
            // content stay reachable when the text is taller than the dialog, for example with a
            // large font scale.
            val scrollState = rememberScrollState()

            // Children are centred horizontally and stacked from the top, so the fractional widths
            // below give centred text blocks of different widths.
            Column(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .verticalScroll(scrollState),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                OfflineErrorIcon(
                    modifier = Modifier.padding(top = dimensionResource(R.dimen.all_large_margin)),
                )

                // Width fractions differ per block: title 75%, subtitle 90% and details 80% of the
                // column width. Padding is applied inside each reduced width.
                OfflineErrorTitle(
                    modifier =
                        Modifier
                            .fillMaxWidth(0.75f)
                            .padding(vertical = dimensionResource(R.dimen.all_medium_margin)),
                )

                // Subtitle and details receive the same flag, so their wording always switches
                // together.
                OfflineErrorSubtitle(
                    networkDisconnected = networkDisconnected,
                    modifier =
                        Modifier
                            .fillMaxWidth(0.9f)
                            .padding(all = dimensionResource(R.dimen.all_small_margin)),
                )

                OfflineErrorDetails(
                    networkDisconnected = networkDisconnected,
                    modifier =
                        Modifier
                            .fillMaxWidth(0.8f)
                            .padding(all = dimensionResource(R.dimen.all_small_margin)),
                )

                // Only bottom padding is set here; the gap above the button comes from the
                // details' padding.
                OfflineErrorCloseButton(
                    onClose = onDismiss,
                    networkDisconnected = networkDisconnected,
                    modifier = Modifier.padding(bottom = dimensionResource(R.dimen.all_small_margin)),
                )
            }
        }
    }
}

@Composable
private fun OfflineErrorIcon(modifier: Modifier = Modifier) {
    // A null contentDescription makes the image decorative for accessibility; the title carries
    // the meaning.
    Image(
        painter = painterResource(R.drawable.all_wifi),
        contentDescription = null,
        modifier = modifier.size(dimensionResource(R.dimen.ads_dialog_image_size)),
    )
}

@Composable
private fun OfflineErrorTitle(modifier: Modifier = Modifier) {
    // The title is the same in both states; only the text below it depends on the flag.
    Text(
        text = stringResource(R.string.ads_network_unavailable_dialog_title),
        modifier = modifier,
        textAlign = TextAlign.Center,
        style = localTextStyle.current.ads24,
    )
}

@Composable
private fun OfflineErrorSubtitle(
    networkDisconnected: Boolean,
    modifier: Modifier = Modifier,
) {
    Text(
        text =
            stringResource(
                when (networkDisconnected) {
                    true -> R.string.ads_apply_adjustment_dialog_network_disconnected_subtitle
                    false -> R.string.ads_network_unavailable_dialog_subtitle
                },
            ),
        modifier = modifier,
        textAlign = TextAlign.Center,
        style = localTextStyle.current.ads16,
    )
}

@Composable
private fun OfflineErrorDetails(
    networkDisconnected: Boolean,
    modifier: Modifier = Modifier,
) {
    Text(
        text =
            stringResource(
                when (networkDisconnected) {
                    true -> R.string.ads_apply_adjustment_dialog_network_disconnected_details
                    false -> R.string.ads_network_unavailable_dialog_details
                },
            ),
        modifier = modifier,
        textAlign = TextAlign.Center,
        style = localTextStyle.current.ads14,
    )
}

@Composable
private fun OfflineErrorCloseButton(
    onClose: () -> Unit,
    networkDisconnected: Boolean,
    modifier: Modifier,
) {
    // A transparent container makes the button look like text on the card, with only the container
    // colour overridden.
    val colors = ButtonDefaults.buttonColors(containerColor = Color.Transparent)
    Button(
        onClick = onClose,
        modifier = modifier.minTouchSize(),
        colors = colors,
    ) {
        Text(
            text =
                stringResource(
                    when (networkDisconnected) {
                        true -> R.string.ads_apply_adjustment_dialog_network_disconnected_close
                        false -> R.string.all_close
                    },
                ),
            style = localTextStyle.current.ads16,
        )
    }
}

@AllPreviews
@Composable
fun PreviewOfflineErrorDialog() =
    OptimaTheme {
        // The preview shows only the disconnected variant, and its no-op onDismiss means the
        // dialog stays open.
        OfflineErrorDialog(
            networkDisconnected = true,
            onDismiss = {},
        )
    }
