package com.galvemex.mobileapps.userinterface.remotecontrol.optionalprograms.common.composables

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview

import com.galvemex.mobileapps.userinterface.R

import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.flow.MutableStateFlow

@Preview
@Composable
private fun DynamicCarModalContentPreview() {
    // The dynamic car variant passes two sliders under the equalizer. stringResource is called
    // here because it must run inside a composable.
    ModalContent(
        isDynamicCar = true,
        programNameFlow = MutableStateFlow(stringResource(R.string.enum_programtype_dynamic_car)),
        resetEqualizerTo = {},
        resetSlider = {},
        equalizerSliderState = PreviewDynamicCarEqualizerSliderState(),
        slidersFlow = MutableStateFlow(
            persistentListOf(
                PreviewSpeechEnhancementSliderState(),
                PreviewNoiseReductionSliderState()
            )
        ),
        presetsFlow = MutableStateFlow(emptyList()),
        dismiss = { },
    )
}

@Preview
@Composable
private fun ComfortInNoiseModalContentPreview() {
    // The comfort in noise variant passes an empty slider list, so only the equalizer and program
    // name show. Presets are empty in both previews.
    ModalContent(
        isDynamicCar = false,
        programNameFlow = MutableStateFlow(stringResource(R.string.enum_programtype_comfort_in_noise)),
        resetEqualizerTo = {},
        resetSlider = {},
        equalizerSliderState = PreviewComfortInNoiseEqualizerSliderState(),
        slidersFlow = MutableStateFlow(persistentListOf()),
        presetsFlow = MutableStateFlow(emptyList()),
        dismiss = { },
    )
}
