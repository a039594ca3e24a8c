/*
 * Logs a continuous slider's availability flag under that slider's log tag each time it is
 * invoked.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.optionalprograms.common

internal class SliderAvailabilityFlow(
    private val state: AdvancedSettingsOAPPreviewState,
    private val impl: AdvancedSettingsOAPPreviewState.SliderStateImpl,
) {

    suspend operator fun invoke(available: Boolean) {
        state.logHelper.logAvailability(available, impl.logTag)
    }
}
