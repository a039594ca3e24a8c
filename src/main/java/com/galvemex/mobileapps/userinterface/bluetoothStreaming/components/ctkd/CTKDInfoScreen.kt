/*
 * Shows an information screen with a Bluetooth icon, a title, a description and two buttons, and
 * opens a modal bottom sheet on request. CTKDInfoScreen holds one visibility flag for the sheet.
 * The sheet is built from that flag, and the flag is also passed into CTKDInfoContent so the
 * content behind the sheet dims and blurs while it is open. Learn More sets the flag, and
 * dismissing the sheet clears it. Continue goes straight to the caller's callback without touching
 * the flag. The title text depends on hasPhoneCalls, which is passed through to both the content
 * and the sheet.
 */
package com.galvemex.mobileapps.userinterface.bluetoothStreaming.components.ctkd

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.common.composables.ButtonMainOnboarding
import com.galvemex.mobileapps.userinterface.common.composables.CustomTextButton
import com.galvemex.mobileapps.userinterface.designsystem.AllPreviews
import com.galvemex.mobileapps.userinterface.designsystem.OptimaTheme
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.tutorial.LocalColors
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.tutorial.LocalTextStyle

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CTKDInfoScreen(hasPhoneCalls: Boolean, onContinueClicked: () -> Unit) {
    // Held with remember, so it lasts across recompositions. The sheet and the content both read
    // it, so one change updates both together.
    val showBottomSheet = remember { mutableStateOf(false) }

    // With skipPartiallyExpanded set, the sheet opens fully expanded and has no half-height
    // resting state.
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
    )

    Box(
        modifier = Modifier.fillMaxSize()
    ) {

        // The sheet exists only while the flag is true. A swipe-down or scrim tap calls
        // onDismissRequest, and CTKDBottomSheet's own callback also clears the flag, so either
        // path closes it.
        if (showBottomSheet.value) {
            ModalBottomSheet(
                onDismissRequest = { showBottomSheet.value = false },
                sheetState = sheetState,
                containerColor = LocalColors.current.background,
                tonalElevation = 3.dp
            ) {
                CTKDBottomSheet(hasPhoneCalls) { showBottomSheet.value = false }
            }
        }

        // ModalBottomSheet draws in its own window, so it stays above this content even though the
        // content is declared after it.
        CTKDInfoContent(showBottomSheet.value, hasPhoneCalls,
            { showBottomSheet.value = true },
            onContinueClicked)
    }

}


@Composable
fun CTKDInfoContent(
    modalVisible: Boolean,
    hasPhoneCalls: Boolean,
    learnMoreClickAction: () -> Unit,
    continueClickAction: () -> Unit
) {
    // With modalVisible true, the background drops to 30% alpha and the content gets a 15.dp blur.
    // Modifier.blur only renders on Android 12 and newer, so older devices show only the dimming.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(getCTKDInfoBackgroundColor(modalVisible))
            .blur(getBlurBackgroundCoefficient(modalVisible))
            .padding(horizontal = dimensionResource(R.dimen.all_extralarge_margin)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        BluetoothIcon(
            modifier = Modifier.padding(
                top = dimensionResource(R.dimen.all_wide_margin)
            )
        )

        TitleText(
            modifier = Modifier.padding(
                top = dimensionResource(R.dimen.all_small_margin)
            ),
            hasPhoneCalls,
        )

        DescriptionText(
            modifier = Modifier.padding(
                top = dimensionResource(R.dimen.all_large_margin)
            )
        )

        // A Column hands later children only the height left over, so fillMaxHeight here takes the
        // remaining space below the description. Arrangement.Bottom then pins the two buttons to
        // the bottom edge.
        Column(
            modifier =
                Modifier
                .fillMaxHeight()
                .padding(bottom = dimensionResource(R.dimen.all_wide_margin)),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            LearnMoreButton { learnMoreClickAction() }
            ContinueButton(
                modifier = Modifier.padding(
                    top = dimensionResource(R.dimen.all_small_margin)
                )
            ) { continueClickAction() }
        }
    }
}

@Composable
fun BluetoothIcon(
    modifier: Modifier = Modifier
) {
    Icon(
        painter = painterResource(R.drawable.ic_bluetooth_streaming),
        contentDescription = "Bluetooth Streaming Icon",
        modifier = modifier.size(dimensionResource(R.dimen.extralarge_icon_size)),
        tint = LocalColors.current.primaryText,
    )
}

/**
 * hasPhoneCalls only chooses between two string resources; the style is the same either way.
 */
@Composable
fun TitleText(modifier: Modifier = Modifier, hasPhoneCalls: Boolean) {
    Text(
        text = stringResource(
            if (hasPhoneCalls) R.string.bluetooth_streaming_title
            else R.string.bluetooth_streaming_title_no_calls
        ),
        modifier = modifier,
        style = LocalTextStyle.current.headline1
    )
}

@Composable
fun DescriptionText(modifier: Modifier = Modifier) {
    Text(
        text = stringResource(R.string.bluetooth_streaming_description),
        modifier = modifier,
        style = LocalTextStyle.current.description
    )
}

/**
 * The text colour is set through textButtonColors, so it follows the theme's primaryText instead
 * of the button default.
 */
@Composable
fun LearnMoreButton(clickAction: () -> Unit) {
    CustomTextButton(
        colors = ButtonDefaults.textButtonColors(
            contentColor = LocalColors.current.primaryText
        ),
        onClick = clickAction,
        content = {
            Text(
                text = stringResource(R.string.learn_more_button),
                style = LocalTextStyle.current.buttonSmall
            )
        })
}

/**
 * The caller's modifier is extended with fillMaxWidth, so any padding it passes stays in effect
 * while the button spans the full width.
 */
@Composable
fun ContinueButton(
    modifier: Modifier = Modifier,
    clickAction: () -> Unit
) {
    ButtonMainOnboarding(
        modifier = modifier.fillMaxWidth(),
        text = stringResource(R.string.all_continue),
        onClick = { clickAction() })
}

// Dims the background while the bottom sheet is shown
@Composable
fun getCTKDInfoBackgroundColor(modalVisible: Boolean): Color {
    // copy keeps the theme colour and only lowers its alpha, so for example a solid background
    // becomes 30% opaque while the sheet is up.
    return if (modalVisible) LocalColors.current.background.copy(alpha = 0.3f)
    else LocalColors.current.background
}

/**
 * A plain function with no composable reads, returning a blur radius: 15.dp while the sheet is
 * visible and 0.dp, meaning no blur, otherwise.
 */
fun getBlurBackgroundCoefficient(modalVisible: Boolean) = if (modalVisible) 15.dp else 0.dp

/**
 * The previews call CTKDInfoContent directly with modalVisible false, so no sheet state is created
 * and no dimming or blur appears. The two previews differ only in hasPhoneCalls, showing both
 * title variants.
 */
@AllPreviews
@Composable
fun CTKDInfoScreenWithoutPhoneCallsPreview() {
    OptimaTheme {
        CTKDInfoContent(
            modalVisible = false,
            hasPhoneCalls = false,
            learnMoreClickAction = {},
            continueClickAction = {}
        )
    }
}

@AllPreviews
@Composable
fun CTKDInfoScreenWithPhoneCallsPreview() {
    OptimaTheme {
        CTKDInfoContent(
            modalVisible = false,
            hasPhoneCalls = true,
            learnMoreClickAction = {},
            continueClickAction = {}
        )
    }
}
