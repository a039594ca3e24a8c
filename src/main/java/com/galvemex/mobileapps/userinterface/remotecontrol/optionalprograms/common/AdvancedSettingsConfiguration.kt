/*
 * Declares a contract that exposes a nullable Int, a list of preset information and an immutable
 * slider-state list as StateFlows, plus one equalizer slider state and a callback that receives an
 * EqualizerPresetType.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.optionalprograms.common

import com.galvemex.mobilesdk.services.remotecontrol.EqualizerPresetType
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.flow.StateFlow

interface AdvancedSettingsConfiguration {

    val loadingProgramData: StateFlow<Int?>

    val equalizerSliderState: AdvancedSettingsOAPPreviewState.EqualizerSliderState

    val valueEqualizerPresets: StateFlow<List<ProgramPresetInformation>>

    val sliderStates: StateFlow<ImmutableList<AdvancedSettingsOAPPreviewState.SliderState>>

    fun equalizerPresetUpdated(preset: EqualizerPresetType)

}
