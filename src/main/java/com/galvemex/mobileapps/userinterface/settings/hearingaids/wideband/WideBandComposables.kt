/*
 * Builds the wide-band settings screen in Compose. WideBandScreen hands its ConnectionAwareState
 * to ConnectionAwareScreen, then draws WideBandScreenContent using the toggle's checked value,
 * enabled flag and change callback from the unwrapped WideBandState. While isScifEnabled is true,
 * the same state also blurs that content and shows a modal bottom sheet, and both its Close button
 * and its dismissal call onClosePressed. Two previews draw the content and the sheet body on their
 * own inside OptimaTheme.
 */
package com.galvemex.mobileapps.userinterface.settings.hearingaids.wideband

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.common.composables.ButtonMainOnboarding
import com.galvemex.mobileapps.userinterface.common.composables.ConnectionAwareScreen
import com.galvemex.mobileapps.userinterface.common.composables.OptimaToggle
import com.galvemex.mobileapps.userinterface.common.connection.ConnectionAwareState
import com.galvemex.mobileapps.userinterface.designsystem.AllPreviews
import com.galvemex.mobileapps.userinterface.designsystem.OptimaTheme
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.tutorial.localColors
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.tutorial.localTextStyle

/**
 * The blur and the sheet both read isScifEnabled on each recomposition, so only a change to that
 * flag removes them. Nothing here hides the sheet directly; it depends on onClosePressed producing
 * a new state.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun WideBandScreen(
    wideBandState: ConnectionAwareState<WideBandState>,
    modifier: Modifier = Modifier
) {
    // The lambda parameter shadows the outer wideBandState, so inside this block the name means
    // the unwrapped WideBandState, not the ConnectionAwareState wrapper.
    ConnectionAwareScreen(wideBandState) { wideBandState ->
        val sheetState = rememberModalBottomSheetState(
            skipPartiallyExpanded = true
        )
        // Box stacks its children, so the content fills the screen underneath and the sheet is
        // drawn above it.
        Box(modifier = modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
            // Blur the content behind the bottom sheet
            val contentModifier =
                if (wideBandState.isScifEnabled) Modifier
                    .fillMaxSize()
                    .blur(8.dp) else Modifier.fillMaxSize()
            // contentModifier replaces the caller's modifier here, so the 8 dp blur covers the
            // whole scrolling Column, but only while the sheet is showing.
            WideBandScreenContent(
                wideBandState.isAdaptiveBluetoothEnabled,
                wideBandState.adaptiveBluetoothCanExecute,
                wideBandState.onAdaptiveBluetoothSwitched,
                contentModifier
            )
            if (wideBandState.isScifEnabled) {
                // With skipPartiallyExpanded set to true, the sheet opens straight to full height
                // with no half-open stop, and dragHandle = null removes the grab bar.
                ModalBottomSheet(
                    onDismissRequest = wideBandState.onClosePressed,
                    sheetState = sheetState,
                    containerColor = localColors.current.background,
                    tonalElevation = 3.dp,
                    dragHandle = null,
                ) {
                    // Closing with the button and dismissing the sheet (for example by tapping
                    // outside) both end in the same onClosePressed callback.
                    HFCDisabledBottomSheetContent(wideBandState.onClosePressed)
                }
            }
        }
    }
}

/**
 * Holds no toggle state of its own. The checked value always comes from adaptiveBluetoothEnabled,
 * and user changes are only reported through onAdaptiveBluetoothSwitched.
 */
@Composable
fun WideBandScreenContent(
    adaptiveBluetoothEnabled: Boolean,
    adaptiveBluetoothCanExecute: Boolean,
    onAdaptiveBluetoothSwitched: (Boolean) -> Unit,
    modifier: Modifier = Modifier
) {
    // The scroll position is remembered across recompositions, so the column keeps its offset when
    // the toggle value changes.
    val scrollState = rememberScrollState()
    val dimenMediumMargin = dimensionResource(R.dimen.all_medium_margin)
    val dimenLargeMargin = dimensionResource(R.dimen.all_large_margin)
    // The caller's modifier comes first in the chain, so a blur passed in wraps the background and
    // the scrolling set here.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(localColors.current.background)
            .verticalScroll(scrollState),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // With a null contentDescription, accessibility services treat the image as decorative.
        // ContentScale.Inside keeps the drawable at its own size and only scales it down if it is
        // larger than the 300 dp-high box, and the dialogContainer colour fills the rest.
        Image(
            painter = painterResource(id = R.drawable.bluetooth_adaptative),
            contentDescription = null,
            modifier = Modifier
                .height(300.dp)
                .fillMaxWidth()
                .align(alignment = Alignment.CenterHorizontally)
                .background(localColors.current.dialogContainer),
            contentScale = ContentScale.Inside
        )
        // Only the text and toggle get horizontal padding, so the image above still spans the full
        // width.
        Column(
            modifier = Modifier.padding(
                horizontal = dimenLargeMargin,
            ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(modifier = Modifier.size(dimenMediumMargin))
            Text(
                text = stringResource(R.string.wideband_title),
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Center,
                style = localTextStyle.current.title
            )
            Text(
                text = stringResource(R.string.wideband_description),
                modifier = Modifier.padding(vertical = dimenLargeMargin),
                style = localTextStyle.current.description
            )
            // Tying enabled to adaptiveBluetoothCanExecute lets the toggle still show the current
            // checked value while not accepting input. Its label reuses the screen title string.
            OptimaToggle(modifier = Modifier
                .padding(bottom = dimensionResource(R.dimen.all_wide_margin)),
                name = stringResource(R.string.wideband_title),
                description = null,
                enabled =  adaptiveBluetoothCanExecute,
                checked = adaptiveBluetoothEnabled,
                onCheckedChanged = onAdaptiveBluetoothSwitched
            )
        }
    }
}

/**
 * Takes only the close callback, so the screen that owns the sheet decides what closing means.
 */
@Composable
fun HFCDisabledBottomSheetContent(
    onClosePressed: () -> Unit
) {
    Column(
        modifier = Modifier
            .padding(
                start = dimensionResource(R.dimen.all_extraextralarge_margin),
                top = dimensionResource(R.dimen.all_extrawide_margin),
                end = dimensionResource(R.dimen.all_extraextralarge_margin),
                bottom = dimensionResource(R.dimen.all_extralarge_margin)
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(R.string.hfc_disabled_title),
            style = localTextStyle.current.headline2
        )
        Spacer(Modifier.height(dimensionResource(id = R.dimen.all_medium_margin)))

        Text(
            text = stringResource(R.string.hfc_disabled_description),
            style = localTextStyle.current.body2Regular
        )

        Spacer(Modifier.height(dimensionResource(id = R.dimen.all_wide_margin)))
        ButtonMainOnboarding(
            text = stringResource(R.string.all_close),
            onClick = onClosePressed,
        )
    }
}

/**
 * Previews the content with the toggle on and enabled, with no connection wrapper, blur or sheet.
 */
@AllPreviews
@Composable
fun WideBandScreenPreview() {
    OptimaTheme {
        WideBandScreenContent(
            adaptiveBluetoothEnabled = true,
            adaptiveBluetoothCanExecute = true,
            onAdaptiveBluetoothSwitched = {},
        )
    }
}

/**
 * Shows only the sheet body, without ModalBottomSheet or the blurred background behind it.
 */
@AllPreviews
@Composable
fun WideBandScreenBottomSheetPreview() {
    OptimaTheme {
        // Drawer will never be closed in preview
        HFCDisabledBottomSheetContent(onClosePressed = {})
    }
}
