package com.galvemex.mobileapps.userinterface.usage.lifestyle.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Brush
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.tutorial.localColors
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.tutorial.localTextStyle

/**
 * Bold text filled with a gradient from the dark to the light brand colour.
 */
@Composable
fun GradientText(text: String) {
    val colors = localColors.current
    Text(
        text = text,
        style = localTextStyle.current.brandPrimaryDark20spBold.copy(
            brush = Brush.linearGradient(listOf(colors.brandPrimaryDark, colors.brandPrimary))
        )
    )
}
