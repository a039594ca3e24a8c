/*
 * Supplies the brand colours behind IBrandColor as fixed Compose colours. Both slider left-end
 * stops reuse brandManageProgramsAddedBackgroundColor. The light and dark slider sets hold
 * identical values, so they match until one set is edited.
 */
package com.galvemex.mobileapps.userinterface.designsystem

import androidx.compose.ui.graphics.Color

object BrandColor : IBrandColor {
    override val brandPrimaryColor = Color(0xFF00A1C9)
    /**
     * The accent and manage-programs colours reuse the primary colour, so changing
     * brandPrimaryColor changes them too.
     */
    override val brandAccentColor = brandPrimaryColor

    override val brandManageProgramsColor = brandPrimaryColor
    override val brandManageProgramsAddedBackgroundColor = Color(0xFF0A2859)
    override val brandManageProgramsRemovedBackgroundColor = Color(0xFFFFE5E5)

    override val lightSliderGradientLeft1 = Color(0xFF7993C6)
    /**
     * Reads a member declared above, so it has to stay below it in the initializer order.
     */
    override val lightSliderGradientLeft2 = brandManageProgramsAddedBackgroundColor
    /**
     * These right stops are literals repeated in the dark set below, so changing them here leaves
     * the dark set as it is.
     */
    override val lightSliderGradientRight1 = Color(0xFFC67979)
    override val lightSliderGradientRight2 = Color(0xFF590A0A)

    override val darkSliderGradientLeft1 = Color(0xFF7993C6)
    override val darkSliderGradientLeft2 = brandManageProgramsAddedBackgroundColor
    override val darkSliderGradientRight1 = Color(0xFFC67979)
    override val darkSliderGradientRight2 = Color(0xFF590A0A)
}
