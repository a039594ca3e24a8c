/*
 * Wraps the Material Switch in a styled toggle; checked state stays with the caller, and each
 * toggle reports the new value through onSwitchClicked.
 */
package com.galvemex.mobileapps.userinterface.designsystem

import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

object Components {

    @Composable
    fun Switch(
        checked: Boolean,
        enabled: Boolean,
        onSwitchClicked: (Boolean) -> Unit,
        color: Color = BrandColor.brandPrimaryColor
    ) {
        // Track alphas of 1f show both track colors at full opacity, so the checked track is
        // exactly color and the unchecked one brandDarkGrey.
        Switch(
            checked = checked,
            onCheckedChange = { onSwitchClicked(it) },
            enabled = enabled,
            colors = SwitchDefaults.colors(
                checkedThumbColor = Color.White,
                checkedTrackColor = color,
                checkedTrackAlpha = 1f,
                uncheckedThumbColor = Color.White,
                uncheckedTrackColor = Colors.brandDarkGrey,
                uncheckedTrackAlpha = 1f
            )
        )
    }
}
