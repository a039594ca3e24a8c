/*
 * Screen state holding the button sections, the streaming flags and the toggle callback.
 */
package com.galvemex.mobileapps.userinterface.settings.tapcontrol

data class TapControlState(
    val buttonsState: List<TapControlButtonsSection>,
    val isStreamingEnabled: Boolean,
    val isStreamingAvailable : Boolean,
    val onCheckedChanged: (Boolean) -> Unit,
)
