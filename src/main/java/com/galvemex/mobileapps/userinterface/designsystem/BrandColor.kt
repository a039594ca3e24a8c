package com.galvemex.mobileapps.userinterface.designsystem

import androidx.compose.ui.graphics.Color

object BrandColor : IBrandColor {
    override val BrandPrimaryColor = Color(0xFF00A1C9)
    /**
     * The accent and manage-programs colours reuse the primary colour, so changing
     * BrandPrimaryColor changes them too.
     */
    override val BrandAccentColor = BrandPrimaryColor

    override val BrandManageProgramsColor = BrandPrimaryColor
    override val BrandManageProgramsAddedBackgroundColor = Color(0xFF0A2859)
    override val BrandManageProgramsRemovedBackgroundColor = Color(0xFFFFE5E5)

    override val LightSliderGradientLeft1 = Color(0xFF7993C6)
    override val LightSliderGradientLeft2 = BrandManageProgramsAddedBackgroundColor
    override val LightSliderGradientRight1 = Color(0xFFC67979)
    override val LightSliderGradientRight2 = Color(0xFF590A0A)

    /**
     * The dark slider gradient uses the same values as the light one.
     */
    override val DarkSliderGradientLeft1 = Color(0xFF7993C6)
    override val DarkSliderGradientLeft2 = BrandManageProgramsAddedBackgroundColor
    override val DarkSliderGradientRight1 = Color(0xFFC67979)
    override val DarkSliderGradientRight2 = Color(0xFF590A0A)
}
