/*
 * Draws a Material 3 outlined button whose border and label share one caller-given color, plus a
 * design preview. The border borrows only its width from the default outlined border, and the
 * label takes its padding from a dimension resource and its style from localTextStyle's
 * buttonTitle.
 */
package com.galvemex.mobileapps.userinterface.common.composables

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.style.TextAlign

import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.designsystem.AllPreviews
import com.galvemex.mobileapps.userinterface.designsystem.Colors
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.tutorial.localTextStyle

/**
 *  An outlined button whose border and centered text use the given color
 */
@Composable
fun OptimaOutlinedButton(
    text: String,
    color: Color,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true
) {
    // Only the default border's width is kept; its color is replaced, so the border keeps the
    // given color even when enabled is false.
    val stroke = BorderStroke(
        width = ButtonDefaults.outlinedButtonBorder(enabled = false).width,
        color = color
    )
    OutlinedButton(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        border = stroke
    ) {
        // The explicit color overrides the button's content color, so the label color does not
        // change when disabled.
        Text(
            text = text,
            modifier = Modifier.padding(dimensionResource(R.dimen.all_small_margin)),
            color = color,
            textAlign = TextAlign.Center,
            style = localTextStyle.current.buttonTitle
        )
    }
}

/**
 * Uses a longer label to show the centered text inside the button.
 */
@AllPreviews
@Composable
fun PreviewOptimaOutlinedButton() {
    OptimaOutlinedButton(
        text = "Might as well show long text",
        color = Colors.brandPrimaryColor,
        onClick = {}
    )
}
