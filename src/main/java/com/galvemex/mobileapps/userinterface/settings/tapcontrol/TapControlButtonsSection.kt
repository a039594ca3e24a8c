/*
 * Groups tap control buttons under one section title resource.
 */
package com.galvemex.mobileapps.userinterface.settings.tapcontrol

data class TapControlButtonsSection(
    val titleRes: Int,
    val buttons: List<TapControlButtonState>,
)
