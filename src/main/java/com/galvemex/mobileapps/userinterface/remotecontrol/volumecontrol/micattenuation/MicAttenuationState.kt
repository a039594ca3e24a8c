/*
 * Bundles the left, right and both attenuation sides and checks them together.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.micattenuation

/**
 * container for multiple sides menu item
 */
data class MicAttenuationState(
    val left: MicAttenuationSide = MicAttenuationSide(),
    val right: MicAttenuationSide = MicAttenuationSide(),
    val both: MicAttenuationSide = MicAttenuationSide()) {

    fun isOneSideAttenuated(): Boolean = right.isAttenuated || left.isAttenuated

    /**
     * Left and right together are enough, and so is both on its own; for example, only left
     * available with both unavailable gives false.
     */
    fun isMicAttenuationSupportedAndAvailableOnAllSides(): Boolean =
        (right.canExecute && left.canExecute) || both.canExecute
}
