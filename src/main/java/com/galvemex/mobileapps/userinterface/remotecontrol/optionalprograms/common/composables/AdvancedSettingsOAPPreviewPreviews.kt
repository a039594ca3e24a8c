/*
 * Renders ModalContent in the preview with two fixed setups. Each flow argument is a fresh
 * MutableStateFlow that nothing ever updates, and every callback is empty, so the content never
 * changes after it first appears.
 */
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
    // Dynamic car pairs its equalizer with two sound sliders, speech enhancement first and noise
    // reduction second, and passes an empty preset list.
    ModalContent(
        isSaveEnabled = true,
        previewTitleText = MutableStateFlow(stringResource(R.string.enum_programtype_dynamic_car)),
        onSaveClicked = {},
        onCloseClicked = {},
        equalizerSliderState = PreviewDynamicCarEqualizerSliderState(),
        soundSlidersFlow = MutableStateFlow(
            persistentListOf(
                PreviewSpeechEnhancementSliderState(),
                PreviewNoiseReductionSliderState()
            )
        ),
        equalizerPresetsState = MutableStateFlow(emptyList()),
        onPresetClicked = { },
    )
}

@Preview
@Composable
private fun ComfortInNoiseModalContentPreview() {
    // The sound slider list is empty here, which covers the case that the dynamic car preview does
    // not.
    ModalContent(
        isSaveEnabled = true,
        previewTitleText = MutableStateFlow(stringResource(R.string.enum_programtype_comfort_in_noise)),
        onSaveClicked = {},
        onCloseClicked = {},
        equalizerSliderState = PreviewComfortInNoiseEqualizerSliderState(),
        soundSlidersFlow = MutableStateFlow(persistentListOf()),
        equalizerPresetsState = MutableStateFlow(emptyList()),
        onPresetClicked = { },
    )
}
