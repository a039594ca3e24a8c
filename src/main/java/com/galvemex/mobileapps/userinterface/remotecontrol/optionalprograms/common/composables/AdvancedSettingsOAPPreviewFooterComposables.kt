/*
 * Builds the footer under an optional-programs settings preview: either a Cancel and Save pair, or
 * one full-width Close button. The footer picks its layout from showSave and passes its two
 * callbacks straight to the buttons. Every button is drawn by one shared rounded-corner
 * composable. Colors come from localColors.current and Colors. Two argument-free composables call
 * the footer with each flag value and empty callbacks, and a third renders a Close button that
 * does nothing.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.optionalprograms.common.composables

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.common.composables.minTouchSize
import com.galvemex.mobileapps.userinterface.designsystem.Colors
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.tutorial.localColors

@Composable
fun ProgramsSettingsPreviewFooter(
    showSave: Boolean,
    onSaveClicked: () -> Unit,
    onCloseClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // With showSave true the caller's modifier goes on the Row, otherwise on the single button, so
    // the width and padding apply either way.
    if (showSave) {
        Row(
            modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // Both buttons take weight(1f) around a fixed 20 dp spacer, so they split the rest
            // equally; a 360 dp row minus 48 dp padding and 20 dp gap gives each button 146 dp.
            RoundedCornersButtonWithText(
                onClick = onCloseClicked,
                textRes = R.string.all_cancel,
                modifier = Modifier.weight(1f),
                border = BorderStroke(1.dp, Colors.onBackgroundTertiary),
                color = localColors.current.brandPrimaryDark,
                colors = ButtonDefaults.buttonColors(localColors.current.background),
            )
            Spacer(modifier = Modifier.size(20.dp))
            // Save reverses Cancel's colors: the brand color fills the button and the text takes
            // the background color.
            RoundedCornersButtonWithText(
                onClick = onSaveClicked,
                textRes = R.string.all_save,
                modifier = Modifier.weight(1f),
                border = BorderStroke(1.dp, localColors.current.brandPrimaryDark),
                color = localColors.current.background,
                colors = ButtonDefaults.buttonColors(localColors.current.brandPrimaryDark),
            )
        }
    } else {
        // Wrapping onCloseClicked in a lambda acts the same as passing it directly.
        RoundedCornersButtonWithText(
            onClick = { onCloseClicked() },
            textRes = R.string.close,
            modifier = modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp),
            border = BorderStroke(1.dp, Colors.onBackgroundTertiary),
            color = localColors.current.brandPrimaryDark,
            colors = ButtonDefaults.buttonColors(localColors.current.background),
        )
    }
}

@Composable
fun ProgramsSettingsPreviewFooterTrue() {
    ProgramsSettingsPreviewFooter(
        showSave = true,
        onSaveClicked = { },
        onCloseClicked = { },
    )
}

@Composable
fun ProgramsSettingsPreviewFooterFalse() {
    ProgramsSettingsPreviewFooter(
        showSave = false,
        onSaveClicked = { },
        onCloseClicked = { },
    )
}

/**
 * Wraps a Material3 Button and adds minTouchSize after the caller's modifier. The corner radius
 * comes from a dimension resource. textRes must be a string resource id, since stringResource
 * resolves it. color sets only the label color; colors sets the button's own colors.
 */
@Composable
fun RoundedCornersButtonWithText(
    onClick: () -> Unit,
    textRes: Int,
    modifier: Modifier = Modifier,
    border: BorderStroke? = null,
    color: Color = Color.White,
    colors: ButtonColors = ButtonDefaults.buttonColors(),
    enabled: Boolean = true,
) {
    Button(
        onClick = onClick,
        modifier = modifier.minTouchSize(),
        enabled = enabled,
        shape = RoundedCornerShape(dimensionResource(id = R.dimen.oval_radius_button)),
        colors = colors,
        border = border,
    ) {
        Text(
            text = stringResource(id = textRes),
            color = color
        )
    }
}

/**
 * This overload has no parameters, so any call with arguments goes to the full version; it shows a
 * Close label and does nothing on click.
 */
@Composable
fun RoundedCornersButtonWithText() {
    RoundedCornersButtonWithText(
        onClick = { },
        textRes = R.string.close,
    )
}
