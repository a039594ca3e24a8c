/*
 * Gives the dynamic car preview an equalizer state whose valueFlow starts with bass, middle and
 * treble at 0 and whose availabilityFlow starts true. onValueChanged and onPressedChanged do
 * nothing, so both flows keep these starting values for as long as the preview runs.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.optionalprograms.common.composables

import com.galvemex.mobileapps.userinterface.remotecontrol.optionalprograms.common.AdvancedSettingsOAPPreviewState
import com.galvemex.mobilesdk.services.remotecontrol.EqualizerBands

import kotlinx.coroutines.flow.MutableStateFlow

@Suppress("EmptyFunctionBlock")
internal class PreviewDynamicCarEqualizerSliderState : AdvancedSettingsOAPPreviewState.EqualizerSliderState {
    override val valueFlow: MutableStateFlow<EqualizerBands> =
        MutableStateFlow(EqualizerBands(bass = 0, middle = 0, treble = 0))
    override val availabilityFlow: MutableStateFlow<Boolean> = MutableStateFlow(true)

    override fun onValueChanged(newValue: EqualizerBands) {}

    override fun onPressedChanged(isPressed: Boolean) {}
}
