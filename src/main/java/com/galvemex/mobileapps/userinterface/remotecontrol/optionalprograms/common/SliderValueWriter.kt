/*
 * Writes one slider value to a remote control, choosing one of two supplied setter functions by
 * the persistent flag fixed at construction.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.optionalprograms.common

import com.galvemex.mobileapps.application.remotecontrol.RemoteControlActions

internal class SliderValueWriter(
    private val persistent: Boolean,
    private val setPersistent: suspend RemoteControlActions.(Double) -> Unit,
    private val newValue: Double,
    private val setVolatile: suspend RemoteControlActions.(Double) -> Unit,
) {

    /**
     * Exactly one setter runs per call: persistent true with newValue 0.5 calls setPersistent(0.5)
     * on remoteControl and skips setVolatile.
     */
    suspend operator fun invoke(remoteControl: RemoteControlActions) {
        if (persistent) {
            remoteControl.setPersistent(newValue)
        } else {
            remoteControl.setVolatile(newValue)
        }
    }
}
