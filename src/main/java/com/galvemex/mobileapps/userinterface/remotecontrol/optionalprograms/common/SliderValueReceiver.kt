/*
 * Logs each new Double value received for a continuous slider under that slider's log tag, without
 * changing any state.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.optionalprograms.common

internal class SliderValueReceiver(
    private val state: AdvancedSettingsOAPPreviewState,
    private val impl: AdvancedSettingsOAPPreviewState.SliderStateImpl,
) {

    suspend operator fun invoke(newValue: Double) {
        state.logHelper.logContinuousSliderValueReceived(
            newValue,
            impl.logTag,
        )
    }
}
