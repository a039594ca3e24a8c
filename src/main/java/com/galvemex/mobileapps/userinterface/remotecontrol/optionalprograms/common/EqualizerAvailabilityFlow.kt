/*
 * Logs the equalizer's availability flag through the shared log helper, tagged with the equalizer
 * slider's log tag, each time it is invoked.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.optionalprograms.common

internal class EqualizerAvailabilityFlow(
    private val state: AdvancedSettingsOAPPreviewState,
    private val impl: AdvancedSettingsOAPPreviewState.EqualizerSliderStateImpl,
) {

    suspend operator fun invoke(available: Boolean) {
        state.logHelper.logAvailability(available, impl.logTag)
    }
}
