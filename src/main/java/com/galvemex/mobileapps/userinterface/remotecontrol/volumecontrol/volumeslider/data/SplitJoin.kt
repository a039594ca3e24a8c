/*
 * Holds the split/join state and the click callback for the volume slider screen.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.volumeslider.data

data class SplitJoin(
    val isSplit: Boolean = false,
    val showSplitJoin: Boolean = false,
    val enabled: Boolean = false,
    val onSplitJoinClicked: () -> Unit = {},
)
