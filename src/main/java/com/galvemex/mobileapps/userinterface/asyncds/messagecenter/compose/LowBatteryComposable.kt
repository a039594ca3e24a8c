/*
 * Shows a scrollable, centered low-battery notice made of a battery icon, a title, a subtitle
 * built from the caller's type and level, a details paragraph and a close button. LowBattery
 * stacks the private pieces in a fixed order and gives each one its own spacing and a width
 * fraction of the column. It forwards type, level and onDismiss unchanged. Every text piece reads
 * its style from localTextStyle.current.
 */
package com.galvemex.mobileapps.userinterface.asyncds.messagecenter.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign

import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.designsystem.AllPreviews
import com.galvemex.mobileapps.userinterface.designsystem.OptimaTheme
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.tutorial.localTextStyle

@Composable
fun LowBattery(
    type: Int,
    level: Int,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // verticalScroll lets the whole stack scroll when it is taller than the space given, such as
    // on short screens or at large font scales.
    Column(
        modifier = modifier.verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        LowBatteryIcon(
            modifier = Modifier
                .padding(top = dimensionResource(R.dimen.all_large_margin))
        )

        // Each width fraction is taken from the column's width and centered by
        // horizontalAlignment. On a 400dp column the title wraps inside 300dp.
        LowBatteryTitle(
            modifier = Modifier
                .padding(vertical = dimensionResource(R.dimen.all_medium_margin))
                .fillMaxWidth(0.75f)
        )

        LowBatterySubtitle(
            type = type,
            level = level,
            modifier = Modifier
                .padding(vertical = dimensionResource(R.dimen.all_small_margin))
                .fillMaxWidth(0.9f)
        )

        LowBatteryDetails(
            modifier = Modifier
                .padding(top = dimensionResource(R.dimen.all_small_margin))
                .fillMaxWidth(0.8f)
        )

        // Tapping the button only calls onDismiss. Hiding the notice is up to the caller.
        LowBatteryCloseButton(
            onDismiss = onDismiss,
            modifier = Modifier.fillMaxWidth(0.7f)
        )
    }
}

@Composable
private fun LowBatteryIcon(
    modifier: Modifier = Modifier
) {
    // With contentDescription set to null, accessibility services treat the icon as decoration.
    // The tint recolors the drawable to the primary text color.
    Icon(
        painter = painterResource(id = R.drawable.all_battery_empty),
        contentDescription = null,
        modifier = modifier.size(dimensionResource(R.dimen.ads_dialog_image_size)),
        tint = colorResource(R.color.text_color_primary),
    )
}

@Composable
private fun LowBatteryTitle(
    modifier: Modifier
) {
    Text(
        text = stringResource(R.string.ads_apply_adjustment_dialog_low_battery_title),
        modifier = modifier,
        textAlign = TextAlign.Center,
        style = localTextStyle.current.ads24
    )
}

@Composable
private fun LowBatterySubtitle(
    type: Int,
    level: Int,
    modifier: Modifier = Modifier
) {
    // type and level are passed in that order as format arguments of the subtitle string. With the
    // preview values, the first placeholder receives 1 and the second receives 2.
    Text(
        text = stringResource(R.string.ads_apply_adjustment_dialog_low_battery_subtitle, type, level),
        modifier = modifier,
        textAlign = TextAlign.Center,
        style = localTextStyle.current.ads16
    )
}

@Composable
private fun LowBatteryDetails(
    modifier: Modifier = Modifier
) {
    Text(
        text = stringResource(R.string.ads_apply_adjustment_dialog_low_battery_details),
        modifier = modifier,
        textAlign = TextAlign.Center,
        style = localTextStyle.current.ads14
    )
}

@Composable
private fun LowBatteryCloseButton(
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The modifier passed in is applied to the label Text inside the button, so the 0.7f width
    // from LowBattery sizes the label. The button itself gets only vertical padding and a
    // transparent container.
    Button(
        onClick = onDismiss,
        modifier = Modifier.padding(vertical = dimensionResource(R.dimen.all_small_margin)),
        colors = ButtonDefaults.buttonColors(
            containerColor = Color.Transparent,
        )
    ) {
        Text(
            text = stringResource(R.string.all_close),
            modifier = modifier,
            textAlign = TextAlign.Center,
            style = localTextStyle.current.ads14
        )
    }
}

@AllPreviews
@Composable
fun PreviewLowBattery() {
    // OptimaTheme wraps the preview so the notice renders with the app theme.
    OptimaTheme {
        LowBattery(
            type = 1,
            level = 2,
            onDismiss = {},
        )
    }
}
