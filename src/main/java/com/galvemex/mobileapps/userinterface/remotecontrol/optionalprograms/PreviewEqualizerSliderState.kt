/*
 * Supplies a fixed, inert equalizer slider state for previews. It reports bands of zero and no
 * availability, and ignores every value and press change.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.optionalprograms

import com.galvemex.mobileapps.userinterface.remotecontrol.optionalprograms.common.AdvancedSettingsOAPPreviewState
import com.galvemex.mobilesdk.services.remotecontrol.EqualizerBands

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class PreviewEqualizerSliderState : AdvancedSettingsOAPPreviewState.EqualizerSliderState {
    /**
     * Each read creates a new flow, so successive reads return different instances that hold the
     * same value.
     */
    override val valueFlow: StateFlow<EqualizerBands>
        get() = MutableStateFlow(EqualizerBands(0, 0, 0))
    override val availabilityFlow: StateFlow<Boolean>
        get() = MutableStateFlow(false)

    override fun onValueChanged(newValue: EqualizerBands) {}

    override fun onPressedChanged(isPressed: Boolean) {}
}
