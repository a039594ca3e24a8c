/*
 * Shows a fully expanded modal bottom sheet with the battery level and remaining usage time of a
 * left and a right device, from one RutBottomSheetUIState. RemainingUsageTimeBottomSheet hosts the
 * sheet, BottomSheetContent stacks the title, battery section, description and close button, and
 * BatteryStateSection places two BatteryView columns side by side. Each BatteryView picks what to
 * draw from its device's connection state, and SideIndicator labels the column. The sheet keeps no
 * state of its own beyond sheet and scroll state, so the caller owns visibility and must stop
 * composing it when onDismiss fires. The preview functions wrap prepared preview content in
 * OptimaTheme.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.remainingusagetime

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.common.composables.BatteryIndicator
import com.galvemex.mobileapps.userinterface.common.connection.DeviceConnectionState
import com.galvemex.mobileapps.userinterface.designsystem.AllPreviews
import com.galvemex.mobileapps.userinterface.designsystem.OptimaTheme
import com.galvemex.mobileapps.userinterface.remotecontrol.hearingdevicestatus.util.toBatteryDuration
import com.galvemex.mobileapps.userinterface.remotecontrol.optionalprograms.common.composables.RoundedCornersButtonWithText
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.tutorial.localColors
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.tutorial.localTextStyle
import com.galvemex.mobilesdk.common.Side

@Composable
internal fun RemainingUsageTimeBottomSheet(
    rutBottomSheetUIState: RutBottomSheetUIState,
    onDismiss: () -> Unit
) {
    // With skipPartiallyExpanded set to true the sheet opens straight to full height and has no
    // half-open resting state.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // Swiping the sheet away or tapping the scrim only calls onDismiss, and the sheet stays in
    // composition until the caller removes it.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        containerColor = localColors.current.background,
    ) {
        BottomSheetContent(
            rutBottomSheetUIState = rutBottomSheetUIState,
            onDismiss = onDismiss
        )
    }
}

@Composable
fun BottomSheetContent(
    rutBottomSheetUIState: RutBottomSheetUIState,
    onDismiss: () -> Unit
) {

    // The column scrolls inside the sheet, so the close button can still be reached when the
    // content is taller than the sheet, for example with large font scaling.
    val scrollState = rememberScrollState()

    Column(
        modifier =
            Modifier
                .verticalScroll(scrollState)
                .background(localColors.current.background)
                .padding(
                    horizontal = dimensionResource(R.dimen.all_large_margin),
                    vertical = dimensionResource(R.dimen.all_extralarge_margin)
                ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        Text(
            text = stringResource(R.string.rut_bottom_sheet_title),
            style = localTextStyle.current.headline2
        )

        // The modifier is passed positionally as the second argument, which gives the section the
        // full width and a gap below the title.
        BatteryStateSection(
            rutBottomSheetUIState = rutBottomSheetUIState,
            Modifier
                .fillMaxWidth()
                .padding(top = dimensionResource(R.dimen.all_large_margin))
        )

        // The description text is not fixed here, because rutBottomSheetUIState supplies the
        // string resource id to show.
        Text(
            text = stringResource(rutBottomSheetUIState.rutDescriptionId),
            modifier =
                Modifier
                    .padding(top = dimensionResource(R.dimen.all_extralarge_margin)),
            style = localTextStyle.current.ads16
        )

        // Both the text colour and the button container colour come from the localColors
        // composition local rather than fixed resources, so they follow whatever palette the theme
        // provides.
        val textColor = localColors.current.secondaryText
        val buttonColors =
            ButtonDefaults.buttonColors(
                containerColor = localColors.current.brandPrimaryDark
            )
        // The close button calls the same onDismiss as the sheet's own dismiss request, so both
        // ways of closing reach the caller through one path.
        RoundedCornersButtonWithText(
            onClick = onDismiss,
            textRes = R.string.close,
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(top = dimensionResource(R.dimen.all_extralarge_margin)),
            color = textColor,
            colors = buttonColors
        )
    }
}

@Composable
fun BatteryStateSection(
    rutBottomSheetUIState: RutBottomSheetUIState,
    modifier: Modifier = Modifier
) {
    // The row is laid out left-to-right so the left device stays on the left;
    // each battery view gets the original layout direction back.
    val layoutDirection = LocalLayoutDirection.current
    CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
        Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            CompositionLocalProvider(LocalLayoutDirection provides layoutDirection) {
                // Both battery columns use weight(1f), so they split evenly whatever width the
                // divider and its padding leave; for example, a 300dp row with a 60dp divider slot
                // gives each column 120dp.
                BatteryView(
                    side = Side.LEFT,
                    batteryStatus = rutBottomSheetUIState.leftDeviceBatteryStatus,
                    modifier = Modifier.weight(1f)
                )
            }

            // The divider has a fixed height and a small top offset instead of filling the row, so
            // it does not stretch to the height of the taller column.
            VerticalDivider(
                modifier =
                    Modifier
                        .padding(
                            start = dimensionResource(R.dimen.all_extralarge_margin),
                            top = dimensionResource(R.dimen.all_medium_margin),
                            end = dimensionResource(R.dimen.all_extralarge_margin)
                        ).height(dimensionResource(R.dimen.extralarge_icon_size)),
                color = localColors.current.dividerColor,
                thickness = 0.5.dp
            )

            CompositionLocalProvider(LocalLayoutDirection provides layoutDirection) {
                BatteryView(
                    side = Side.RIGHT,
                    batteryStatus = rutBottomSheetUIState.rightDeviceBatteryStatus,
                    modifier = Modifier.weight(1f)
                )
            }
        }
    }
}

@Composable
fun BatteryView(
    side: Side,
    batteryStatus: DeviceBatteryStatus,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A CONNECTED device shows its level and a DISCONNECTED device shows a spinner; any other
        // state leaves the column empty, but the column still keeps its weighted half of the row.
        if (batteryStatus.connectionState == DeviceConnectionState.CONNECTED) {
            SideIndicator(side = side)

            // The indicator takes a fraction, so the percentage is divided by 100, for example 73
            // becomes 0.73, and a null percentage is drawn as an empty bar.
            BatteryIndicator(
                level = (batteryStatus.batteryPercent?.toFloat() ?: 0f) / 100f,
                modifier =
                    Modifier
                        .height(100.dp)
                        .padding(
                            top = dimensionResource(R.dimen.all_mediumlarge_margin),
                            bottom = dimensionResource(R.dimen.all_mediumsmall_margin)
                        )
            )

            // A null percentage falls back to 0, so the label matches the empty bar drawn above
            // it.
            Text(
                text = stringResource(R.string.number_percent, (batteryStatus.batteryPercent ?: 0).toString()),
                style = localTextStyle.current.primaryDark13sp
            )

            // The duration chip appears only when rutValue is present. The first padding spaces it
            // from the percentage, and the padding after the background sets the inner space
            // inside the rounded fill.
            batteryStatus.rutValue?.let { duration ->
                Text(
                    text = duration.toBatteryDuration(LocalContext.current),
                    modifier =
                        Modifier
                            .padding(top = dimensionResource(R.dimen.all_smaller_margin))
                            .background(
                                color = localColors.current.textFieldBackground,
                                shape = RoundedCornerShape(dimensionResource(R.dimen.all_small_margin))
                            ).padding(
                                horizontal = dimensionResource(R.dimen.all_smaller_margin),
                                vertical = dimensionResource(R.dimen.all_extraextrasmall_margin)
                            ),
                    style = localTextStyle.current.primaryDark13sp
                )
            }
        } else if (batteryStatus.connectionState == DeviceConnectionState.DISCONNECTED) {
            // A disconnected device keeps its side label so the layout stays aligned with the
            // connected column, and a spinner replaces the level and duration.
            SideIndicator(side = side)

            Spacer(
                modifier =
                    Modifier
                        .size(
                            dimensionResource(R.dimen.all_wide_margin)
                        )
            )

            CircularProgressIndicator(
                modifier =
                    Modifier
                        .width(dimensionResource(R.dimen.small_icon_size)),
                color = colorResource(id = R.color.brand_dark_grey)
            )
        }
    }
}

@Composable
fun SideIndicator(side: Side) {
    // The when is an expression, so it must cover every Side value, and each side maps to its own
    // label resource.
    val sideText =
        when (side) {
            Side.LEFT -> stringResource(id = R.string.volume_control_left_initial)
            Side.RIGHT -> stringResource(id = R.string.volume_control_right_initial)
        }

    Text(
        text = sideText,
        style = localTextStyle.current.ads16
    )
}

/**
 * Renders the shared preview content inside the app theme, so the localColors and localTextStyle
 * lookups have values.
 */
@AllPreviews
@Composable
internal fun RemainingUsageTimeBottomSheetPreview() {
    OptimaTheme {
        remainingUsageTimeBottomSheetPreviewContent()
    }
}

/**
 * Renders the preview content in which one device is disconnected, inside the app theme.
 */
@Composable
fun RemainingUsageTimeBottomSheet_OneDisconnectedPreview() {
    OptimaTheme {
        remainingUsageTimeBottomSheetOneDisconnectedPreviewContent()
    }
}

/**
 * Renders the single-device preview content inside the app theme.
 */
@Composable
fun RemainingUsageTimeBottomSheet_MonauralPreview() {
    OptimaTheme {
        remainingUsageTimeBottomSheetMonauralPreviewContent()
    }
}
