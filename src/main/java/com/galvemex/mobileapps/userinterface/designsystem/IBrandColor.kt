package com.galvemex.mobileapps.userinterface.designsystem

import androidx.compose.ui.graphics.Color

/**
 * The colours each brand sets: its primary and accent colours, the manage-programs colours and the
 * slider gradients of light and dark mode.
 */
interface IBrandColor {
    val brandPrimaryColor: Color
    val brandAccentColor: Color
    val brandManageProgramsColor: Color
    val brandManageProgramsAddedBackgroundColor: Color
    val brandManageProgramsRemovedBackgroundColor: Color
    val lightSliderGradientLeft1: Color
    val lightSliderGradientLeft2: Color
    val lightSliderGradientRight1: Color
    val lightSliderGradientRight2: Color
    val darkSliderGradientLeft1: Color
    val darkSliderGradientLeft2: Color
    val darkSliderGradientRight1: Color
    val darkSliderGradientRight2: Color
}
