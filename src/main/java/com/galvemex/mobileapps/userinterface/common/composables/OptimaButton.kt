/*
 * Draws a Material 3 button with one centred text label, with colours derived from a single
 * background colour, plus previews of each colour in both states. The label uses the caller's text
 * colour if one is given. Otherwise it uses a fixed contrast choice for black, white and the brand
 * colour, and falls back to contentColorFor. When disabled, both the container and the label are
 * drawn at half alpha.
 */
package com.galvemex.mobileapps.userinterface.common.composables

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.designsystem.Colors
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.tutorial.localTextStyle

@Composable
fun OptimaButton(
    text: String,
    backgroundColor: Color,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    textColor: Color? = null,
) {
    // Only the container colours are set here, so a disabled button keeps its own hue at 0.5 alpha
    // instead of taking Material's default disabled colour.
    val buttonColors = ButtonDefaults.buttonColors(
        containerColor = backgroundColor,
        disabledContainerColor = backgroundColor.copy(alpha = 0.5f),
    )
    Button(onClick = onClick, modifier = modifier, enabled = enabled, colors = buttonColors) {
        // Without an explicit text color, pick one that contrasts with the background
        val defaultColor: Color = textColor ?: when (backgroundColor) {
            // The match compares exact colour values, so only an exact match takes these branches;
            // for example, white at another alpha falls through to contentColorFor.
            Color.Black -> Color.White
            Color.White -> Color.Black
            Colors.brandPrimaryColor -> Color.White
            else -> contentColorFor(backgroundColor)
        }
        val titleStyle = localTextStyle.current.buttonTitle
        // The explicit Text colour overrides the button's content colour, so the dimming is
        // applied here to match the container's 0.5 alpha.
        val enabledTextColor: Color =
            if (enabled) defaultColor
            else defaultColor.copy(alpha = 0.5f)

        Text(
            text,
            modifier = Modifier.padding(dimensionResource(R.dimen.all_small_margin)),
            color = enabledTextColor,
            textAlign = TextAlign.Center,
            style = titleStyle
        )
    }
}

/**
 * Each preview renders a long label on a white canvas, which shows the text wrapping and centring
 * for brand, black and white, enabled and disabled.
 */
@Composable
@Preview(showBackground = true, backgroundColor = 0xFFFFFF)
fun PreviewOptimaButton_Normal() {
    OptimaButton(
        "Might as well show long text", Colors.brandPrimaryColor, {}
    )
}

@Composable
@Preview(showBackground = true, backgroundColor = 0xFFFFFF)
fun PreviewOptimaButton_Disabled() {
    OptimaButton(
        "Might as well show long text", Colors.brandPrimaryColor, {}, enabled = false
    )
}

@Composable
@Preview(showBackground = true, backgroundColor = 0xFFFFFF)
fun PreviewOptimaButtonBlack_Normal() {
    OptimaButton(
        "Might as well show long text", Color.Black, {}
    )
}

@Composable
@Preview(showBackground = true, backgroundColor = 0xFFFFFF)
fun PreviewOptimaButtonBlack_Disabled() {
    OptimaButton(
        "Might as well show long text", Color.Black, {}, enabled = false
    )
}

@Composable
@Preview(showBackground = true, backgroundColor = 0xFFFFFF)
fun PreviewOptimaButtonWhite_Normal() {
    OptimaButton(
        "Might as well show long text", Color.White, {}
    )
}

@Composable
@Preview(showBackground = true, backgroundColor = 0xFFFFFF)
fun PreviewOptimaButtonWhite_Disabled() {
    OptimaButton(
        "Might as well show long text", Color.White, {}, enabled = false
    )
}
