/*
 * Builds a Compose bottom sheet that explains CTKD. It shows a centered title, an introductory
 * paragraph, three titled sections and a full-width close button. CTKDBottomSheet stacks
 * CTKDLearnMoreTitle and three CTKDLearnMoreItem calls in one column, with the same top gap above
 * each, and picks the hands-free section's text from the handsFreeEnabled flag. The close button
 * runs the suspend dismiss action in a coroutine scope tied to the composition. Two previews
 * render the sheet once with hands-free on and once with it off.
 */
package com.galvemex.mobileapps.userinterface.bluetoothStreaming.components.ctkd

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource

import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.common.composables.ButtonMainOnboarding
import com.galvemex.mobileapps.userinterface.designsystem.AllPreviews
import com.galvemex.mobileapps.userinterface.designsystem.OptimaTheme
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.tutorial.LocalTextStyle

import kotlinx.coroutines.launch

/**
 * Renders the CTKD learn-more bottom sheet.
 *
 * @param handsFreeEnabled Boolean indicating phone hands free enabled
 * @param modifier The default [Modifier]
 * @param dismissAction The action that should be called when closing the sheet
 */
@Composable
fun CTKDBottomSheet(
    handsFreeEnabled: Boolean,
    modifier: Modifier = Modifier,
    dismissAction: suspend () -> Unit,
) {
    // The scope is kept across recompositions and cancelled when the sheet leaves composition, so
    // a dismiss still running then is cancelled. It is needed because onClick is not a suspend
    // context and cannot call dismissAction directly.
    val coroutineScope = rememberCoroutineScope()

    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(dimensionResource(R.dimen.all_large_margin)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Resolved once so the description and all three items share exactly the same gap above
        // them.
        val contentSpacing = dimensionResource(R.dimen.all_mediumextrasmall_margin)

        // align is only available inside ColumnScope; it centers the title while the rest of the
        // column stays start-aligned.
        CTKDLearnMoreTitle(
            modifier = Modifier.align(Alignment.CenterHorizontally),
        )

        Text(
            text = stringResource(R.string.bluetooth_streaming_learn_more_description),
            modifier = Modifier.padding(top = contentSpacing),
            style = LocalTextStyle.current.body2Regular
        )

        CTKDLearnMoreItem(
            modifier = Modifier.padding(top = contentSpacing),
            titleRes = R.string.bluetooth_streaming_audio_streaming_title,
            descriptionRes = R.string.bluetooth_streaming_audio_streaming_description
        )
        // Only the description follows the flag; the hands-free title stays the same. For example,
        // false selects the disabled description.
        val handsFreeTextId = if (handsFreeEnabled) {
            R.string.bluetooth_streaming_hands_free_description
        } else {
            R.string.bluetooth_streaming_hands_free_disabled_description
        }

        CTKDLearnMoreItem(
            modifier = Modifier.padding(top = contentSpacing),
            titleRes = R.string.bluetooth_streaming_hands_free_title,
            descriptionRes = handsFreeTextId
        )
        CTKDLearnMoreItem(
            modifier = Modifier.padding(top = contentSpacing),
            titleRes = R.string.bluetooth_streaming_disabling_title,
            descriptionRes = R.string.bluetooth_streaming_disabling_description
        )

        // The large top margin sets the button further from the last item than the items are from
        // each other.
        ButtonMainOnboarding(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = dimensionResource(R.dimen.all_large_margin)),
            text = stringResource(R.string.all_close),
            onClick = {
                coroutineScope.launch {
                    // Each click launches its own coroutine, so repeated taps before the sheet
                    // closes each call dismissAction once.
                    dismissAction()
                }
            }
        )
    }
}

/**
 * Renders the Learn More title for the bottom sheet.
 *
 * @param modifier The default [Modifier]
 */
@Composable
fun CTKDLearnMoreTitle(
    modifier: Modifier = Modifier,
) {
    Text(
        text = stringResource(R.string.bluetooth_streaming_learn_more_title),
        modifier = modifier,
        style = LocalTextStyle.current.headline2
    )
}

/**
 * Renders a single learn more item for the bottom sheet.
 *
 * @param titleRes The title string resource.
 * @param modifier The inner [Modifier]
 * @param descriptionRes The description string resource.
 */
@Composable
fun CTKDLearnMoreItem(
    modifier: Modifier = Modifier,
    @StringRes titleRes: Int,
    @StringRes descriptionRes: Int,
) {
    // The caller's modifier goes on the whole column, so the top padding from CTKDBottomSheet
    // spaces the entire item, not just its title.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(titleRes),
            style = LocalTextStyle.current.headline3
        )
        // Only the description gets the small top margin, which keeps it close under its own
        // title.
        Text(
            text = stringResource(descriptionRes),
            modifier = Modifier.padding(top = dimensionResource(R.dimen.all_small_margin)),
            style = LocalTextStyle.current.body2Regular
        )
    }
}

/**
 * Previews the sheet with handsFreeEnabled true, showing the normal hands-free description; the
 * empty suspend lambda makes the close button do nothing.
 */
@AllPreviews
@Composable
fun CTKDBottomSheetPreview() {
    OptimaTheme {
        CTKDBottomSheet(
            modifier = Modifier,
            handsFreeEnabled = true,
            dismissAction = suspend {}
        )
    }
}

/**
 * Previews the same sheet with handsFreeEnabled false, so the disabled hands-free description is
 * shown.
 */
@AllPreviews
@Composable
fun CTKDNoPhoneCallsBottomSheetPreview() {
    OptimaTheme {
        CTKDBottomSheet(
            modifier = Modifier,
            handsFreeEnabled = false,
            dismissAction = suspend {}
        )
    }
}
