/*
 * Builds the Compose screen that explains Bluetooth pairing. It has a scrollable upper area with a
 * title, a description and a feature list, and a bottom area holding the main button plus an
 * optional caller-supplied slot. The phoneCallsAvailable flag picks the title text and decides
 * whether the phone-calls feature row appears. Colours and text styles come from the localColors
 * and localTextStyle composition locals, read during composition; the previews render the screen
 * inside OptimaTheme.
 */
package com.galvemex.mobileapps.userinterface.bluetoothStreaming.components.standard

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.common.composables.ButtonMainOnboarding
import com.galvemex.mobileapps.userinterface.common.composables.CustomTextButton
import com.galvemex.mobileapps.userinterface.common.composables.FeatureItem
import com.galvemex.mobileapps.userinterface.designsystem.AllPreviews
import com.galvemex.mobileapps.userinterface.designsystem.OptimaTheme
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.tutorial.localColors
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.tutorial.localTextStyle

@Composable
fun BluetoothPairingInfoScreen(
    phoneCallsAvailable: Boolean,
    onSeeInstructionClicked: () -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable (() -> Unit)? = null
) {
    // Remembered so the scroll position survives recomposition; only the inner upper column uses
    // it.
    val state = rememberScrollState()

    // Only horizontal margin is applied here, so vertical spacing comes from the spacers above the
    // title and the bottom section's own padding.
    Column(modifier = modifier
        .fillMaxSize()
        .background(localColors.current.background)
        .padding(
            horizontal = dimensionResource(id = R.dimen.all_large_margin),
            vertical = 0.dp
        )
    )
    {
        // weight(1f) gives this column whatever height remains after the bottom section is
        // measured. The buttons therefore stay pinned at the bottom while long text scrolls above
        // them. weight is only available inside a ColumnScope.
        Column(modifier = Modifier
            .weight(1f)
            .verticalScroll(state)
        ) {
            Spacer(modifier = Modifier.size(dimensionResource(id = R.dimen.all_wide_margin)))
            BluetoothPairingTitle(
                phoneCallsAvailable,
                modifier = Modifier
            )
            Spacer(modifier = Modifier.size(dimensionResource(id = R.dimen.all_wide_margin)))
            BluetoothPairingDescription(modifier = Modifier)

            // Feature list
            Column(
                modifier = Modifier.padding(top = dimensionResource(id = R.dimen.all_mediumlarge_margin)),
                verticalArrangement = Arrangement.spacedBy(dimensionResource(id = R.dimen.all_mediumextrasmall_margin))
            ) {
                FeatureItem(text = R.string.bluetooth_pairing_stream_feature)
                // With phoneCallsAvailable false, only the streaming feature row is shown,
                // matching the title chosen in BluetoothPairingTitle.
                if (phoneCallsAvailable) {
                    FeatureItem(text = R.string.bluetooth_pairing_phone_calls_feature)
                }
            }
        }

        // Bottom section with buttons
        Column(
            Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = 0.dp,
                    vertical = dimensionResource(id = R.dimen.all_medium_margin)
                ),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Resolved at composition time, so it follows the current locale.
            val nextText = stringResource(id = R.string.see_instruction_text)
            // Fills the full width of the bottom column. Anything passed as content is drawn below
            // this button and centred horizontally by the column's alignment.
            ButtonMainOnboarding(
                modifier = Modifier
                    .fillMaxWidth(1f),
                text = nextText,
                onClick = { onSeeInstructionClicked() },

                )

            // Additional content slot
            content?.invoke()
        }
    }
}

@Composable
fun BluetoothPairingTitle(
    phoneCallsAvailable: Boolean,
    modifier: Modifier = Modifier
) {
    // Chooses the title resource from the flag. For example, phoneCallsAvailable = false selects
    // the "not available" title.
    val titleRessourceId =
        if (phoneCallsAvailable)
            R.string.bluetooth_pairing_phone_calls_title
        else
            R.string.bluetooth_pairing_phone_calls_not_available_title
    val title: String = stringResource(id = titleRessourceId)

    Text(
        text = title,
        style = localTextStyle.current.headline1,
        modifier = modifier
    )
}

/**
 * Shows a single fixed description that does not depend on the phone-calls flag.
 */
@Composable
fun BluetoothPairingDescription(
    modifier: Modifier = Modifier
) {
    val primaryDescription: String = stringResource(R.string.bluetooth_pairing_description)

    Text(
        text = primaryDescription,
        style = localTextStyle.current.description,
        modifier = modifier
    )
}

/**
 * A text-style button tinted with the theme's brandPrimaryDark colour, which passes clickAction
 * straight through as its click handler. It takes no other state, so a caller can place it
 * anywhere, for instance in the screen's content slot.
 */
@Composable
fun BluetoothPairingLaterButton(
    modifier: Modifier = Modifier,
    clickAction: () -> Unit
) {
    CustomTextButton(
        onClick = clickAction,
        colors = ButtonDefaults.textButtonColors(contentColor = localColors.current.brandPrimaryDark),
        modifier = modifier,
        content = {
            Text(text = stringResource(id = R.string.bluetooth_pairing_later))
        }
    )
}

// Previews

@AllPreviews
@Composable
fun BluetoothPairingInfoScreenPreview() {
    // Previews the screen with phone calls available, showing both feature rows and the
    // phone-calls title.
    OptimaTheme {
        Column {
            BluetoothPairingInfoScreen(
                phoneCallsAvailable = true,
                onSeeInstructionClicked = {}
            )
        }
    }
}

@AllPreviews
@Composable
fun BluetoothPairingInfoScreenNoCallsPreview() {
    // Previews the other branch, with one feature row and the alternative title.
    OptimaTheme {
        Column {
            BluetoothPairingInfoScreen(
                phoneCallsAvailable = false,
                onSeeInstructionClicked = {}
            )
        }
    }
}
