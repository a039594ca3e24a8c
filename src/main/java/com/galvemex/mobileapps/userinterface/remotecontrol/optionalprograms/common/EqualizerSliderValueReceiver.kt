/*
 * Logs each received set of equalizer band values through the shared log helper, tagged with the
 * equalizer slider's log tag, and changes no state.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.optionalprograms.common

import com.galvemex.mobilesdk.services.remotecontrol.EqualizerBands

internal class EqualizerSliderValueReceiver(
    private val state: AdvancedSettingsOAPPreviewState,
    private val impl: AdvancedSettingsOAPPreviewState.EqualizerSliderStateImpl,
) {

    suspend operator fun invoke(equalizerBandValues: EqualizerBands) {
        state.logHelper.logEqualizerValueReceived(
            equalizerBandValues,
            impl.logTag,
        )
    }
}
