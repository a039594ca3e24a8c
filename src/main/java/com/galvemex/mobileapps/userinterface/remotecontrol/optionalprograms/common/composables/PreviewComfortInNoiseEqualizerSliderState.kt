/*
 * Gives the comfort in noise preview a fixed equalizer state. valueFlow starts with bass, middle
 * and treble all at 0, and availabilityFlow starts true. Both change handlers ignore their input,
 * so nothing done in the preview moves the stored value.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.optionalprograms.common.composables

import com.galvemex.mobileapps.userinterface.remotecontrol.optionalprograms.common.AdvancedSettingsOAPPreviewState
import com.galvemex.mobilesdk.services.remotecontrol.EqualizerBands

import kotlinx.coroutines.flow.MutableStateFlow

@Suppress("EmptyFunctionBlock")
internal class PreviewComfortInNoiseEqualizerSliderState : AdvancedSettingsOAPPreviewState.EqualizerSliderState {
    override val valueFlow: MutableStateFlow<EqualizerBands> =
        MutableStateFlow(
            EqualizerBands(bass = 0, middle = 0, treble = 0)
        )
    override val availabilityFlow: MutableStateFlow<Boolean> = MutableStateFlow(true)

    override fun onValueChanged(newValue: EqualizerBands) {}

    override fun onPressedChanged(isPressed: Boolean) {}
}
