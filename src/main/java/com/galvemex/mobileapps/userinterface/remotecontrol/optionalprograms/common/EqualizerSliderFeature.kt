/*
 * Applies a new set of equalizer bands: it logs them, then sets them on the shared state inside
 * the remote control manager's whileStarted block.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.optionalprograms.common

import com.galvemex.mobilesdk.services.remotecontrol.EqualizerBands

internal class EqualizerSliderFeature(
    private val state: AdvancedSettingsOAPPreviewState,
) {

    // region equalizerSliderFeature
    suspend operator fun invoke(equalizerBands: EqualizerBands, persistent: Boolean) {
        // Set the new equalizer value.
        state.logEqualizerValues(equalizerBands)
        val remoteControlManager = state.remoteControlManager
        // Logging runs before whileStarted, so the bands are logged whatever that call does with
        // its block.
        remoteControlManager.whileStarted {
            state.setEqualizerValue(equalizerBands)
        }
    }
    // endregion
}
