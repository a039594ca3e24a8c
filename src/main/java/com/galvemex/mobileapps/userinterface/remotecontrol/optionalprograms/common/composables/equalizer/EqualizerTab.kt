/*
 * Shows an equalizer panel in a left-to-right layout: band values come from an
 * EqualizerSliderState flow, and user edits go back to it as a new EqualizerBands. produceState
 * turns the value flow into Compose state, and only the first emission is held back. Before
 * conversion, the first and last entries of each edited point list are dropped, so only the inner
 * values reach the state. A preview wires the panel to a fixed state whose callbacks do nothing.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.optionalprograms.common.composables.equalizer

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

import com.galvemex.mobileapps.userinterface.common.composables.LeftToRightLayout
import com.galvemex.mobileapps.userinterface.remotecontrol.optionalprograms.common.AdvancedSettingsOAPPreviewState
import com.galvemex.mobileapps.userinterface.remotecontrol.optionalprograms.common.ProgramPresetInformation
import com.galvemex.mobilesdk.services.remotecontrol.EqualizerBands
import com.galvemex.mobilesdk.services.remotecontrol.EqualizerPresetType

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.withIndex

/**
 * Debounce window for the first band value only; all later values use a zero timeout.
 */
private const val FRESH_EQUALIZER_VALUE_TIMEOUT_MS = 400L

@Composable
fun ProgramsSettingsPreviewEqualizer(
    valueEqualizer: AdvancedSettingsOAPPreviewState.EqualizerSliderState,
    equalizerPresets: List<ProgramPresetInformation>,
    onPresetClicked: (EqualizerPresetType) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Until a value gets through, bands stays null. Keying on valueEqualizer restarts collection
    // for a new state object. Example: if values arrive at 0 ms and 100 ms, the first is still
    // waiting out its 400 ms and is dropped, while the second passes at once with timeout 0.
    val bands by produceState<EqualizerBands?>(initialValue = null, key1 = valueEqualizer, producer = {
        valueEqualizer.valueFlow
            .withIndex()
            // only the first emitted value is held back
            .debounce { if (it.index == 0) FRESH_EQUALIZER_VALUE_TIMEOUT_MS else 0L }
            .collect { value = it.value }
    })

    LeftToRightLayout {
        Equalizer(
            bands = bands,
            onValueChanged = { changedPoints ->
                val innerChangedPoints = changedPoints.filterIndexed { index, _ ->
                    // drop the first and the last point
                    index != 0 && index != changedPoints.lastIndex
                }
                val newValue = EqualizerBands.fromList(
                    bands = innerChangedPoints.map { it.value }
                )
                valueEqualizer.onValueChanged(newValue)
            },
            modifier = modifier,
            presets = equalizerPresets,
            onPresetClicked = onPresetClicked,
            onPressedChanged = valueEqualizer::onPressedChanged
        )
    }
}

@Preview
@Composable
fun ProgramsSettingsPreviewEqualizerPreview() {
    // Flows hold fixed values and both callbacks ignore their input, so the preview never changes.
    val valueEquilizer = object : AdvancedSettingsOAPPreviewState.EqualizerSliderState {
        override val valueFlow: MutableStateFlow<EqualizerBands> =  MutableStateFlow(EqualizerBands(0,0,0))
        override val availabilityFlow: MutableStateFlow<Boolean> = MutableStateFlow(true)
        override fun onValueChanged(newValue: EqualizerBands) {}
        override fun onPressedChanged(isPressed: Boolean) {}
    }
    ProgramsSettingsPreviewEqualizer(
        valueEqualizer = valueEquilizer,
        equalizerPresets = emptyList(),
        onPresetClicked = {}
    )
}
