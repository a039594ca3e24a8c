/*
 * Models one side's mic attenuation as two flags that default to false, and derives an icon and
 * whether the side can run from them.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.micattenuation

import androidx.annotation.DrawableRes
import com.galvemex.mobileapps.userinterface.R

data class MicAttenuationSide(val isAttenuated: Boolean = false, val isAvailable: Boolean = false) {
    @get:DrawableRes
    val asIcon: Int
        get() {
            // An attenuated side gets the mute icon, otherwise the unmute icon.
            return if (isAttenuated) {
                R.drawable.all_mute
            } else {
                R.drawable.all_unmute
            }
        }

    val canExecute: Boolean
        get() = isAvailable
}
