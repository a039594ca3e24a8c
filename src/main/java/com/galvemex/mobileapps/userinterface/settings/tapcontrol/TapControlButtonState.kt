/*
 * Holds one tap control button's text, visibility, title resource and action.
 */
package com.galvemex.mobileapps.userinterface.settings.tapcontrol

data class TapControlButtonState(
    val description: String,
    val visible: Boolean,
    val titleRes: Int,
    val action: () -> Unit,
)
