/*
 * Holds one button state for each side's custom action and tap sensitivity.
 */
package com.galvemex.mobileapps.userinterface.settings.tapcontrol

internal data class TapControlButtonsState(
    val leftCustomAction: TapControlButtonState,
    val rightCustomAction: TapControlButtonState,
    val leftTapSensitivity: TapControlButtonState,
    val rightTapSensitivity: TapControlButtonState,
)
