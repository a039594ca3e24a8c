/*
 * Builds a full-height bottom sheet for previewing program settings, with a header and title, a
 * panel of either sound sliders or an equalizer, and a footer with save and close.
 * ProgramsSettingsModal hosts the sheet and sends swipe dismissal, scrim taps and system back to
 * onCloseClicked. ModalContent collects the title, slider list, equalizer availability and preset
 * flows, and uses a local tab index to pick which panel to show. Each sound slider holds back its
 * first value briefly so that a quicker second emission replaces it. Two previews render the sheet
 * with no sliders and no equalizer, one with save shown and one without.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.optionalprograms.common.composables

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.common.composables.LeftToRightLayout
import com.galvemex.mobileapps.userinterface.common.composables.TabsComposables
import com.galvemex.mobileapps.userinterface.designsystem.OptimaTheme
import com.galvemex.mobileapps.userinterface.remotecontrol.optionalprograms.common.AdvancedSettingsOAPPreviewState
import com.galvemex.mobileapps.userinterface.remotecontrol.optionalprograms.common.ProgramPresetInformation
import com.galvemex.mobileapps.userinterface.remotecontrol.optionalprograms.common.TabInformation
import com.galvemex.mobileapps.userinterface.remotecontrol.optionalprograms.common.composables.equalizer.ProgramsSettingsPreviewEqualizer
import com.galvemex.mobileapps.userinterface.remotecontrol.optionalprograms.common.composables.slider.HorizontalSlidingBar
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.tutorial.localColors
import com.galvemex.mobilesdk.services.remotecontrol.EqualizerPresetType

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.withIndex

/**
 * Debounce window for only the first value a slider's flow emits. Later values use a zero timeout
 * and pass straight through. Example: if value 0 arrives at 0 ms and value 1 at 150 ms, value 0 is
 * dropped and value 1 is shown at once.
 */
private const val FRESH_SLIDER_VALUE_TIMEOUT_MS = 400L

@Composable
fun ProgramsSettingsModal(
    isSaveEnabled: Boolean,
    previewTitleText: StateFlow<String>,
    onSaveClicked: () -> Unit,
    onCloseClicked: () -> Unit,
    soundSlidersFlow: StateFlow<ImmutableList<AdvancedSettingsOAPPreviewState.SliderState>>,
    equalizerSliderState: AdvancedSettingsOAPPreviewState.EqualizerSliderState,
    equalizerPresetsState: StateFlow<List<ProgramPresetInformation>>,
    onPresetClicked: (EqualizerPresetType) -> Unit
) {
    // Skipping the partially expanded state makes the sheet open straight to full height instead
    // of stopping halfway.
    val modalSheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true
    )

    // The sheet keeps no visibility flag of its own, so swipe or scrim dismissal only reports to
    // onCloseClicked. Whether the sheet actually goes away depends on what the caller does there.
    ModalBottomSheet(
        onDismissRequest = { onCloseClicked() },
        modifier = Modifier.padding(top = dimensionResource(id = R.dimen.all_ultra_large_margin)),
        sheetState = modalSheetState,
        containerColor = localColors.current.background,
        tonalElevation = 3.dp
    ) {
        // Placed inside the sheet content so system back reaches the same close callback as
        // dismissal and the header's close button.
        BackHandler(onBack = { onCloseClicked() })

        ModalContent(
            isSaveEnabled = isSaveEnabled,
            previewTitleText = previewTitleText,
            onSaveClicked = onSaveClicked,
            onCloseClicked = onCloseClicked,
            soundSlidersFlow = soundSlidersFlow,
            equalizerSliderState = equalizerSliderState,
            equalizerPresetsState = equalizerPresetsState,
            onPresetClicked = onPresetClicked
        )
    }
}

@Composable
fun ModalContent(
    isSaveEnabled: Boolean,
    previewTitleText: StateFlow<String>,
    onSaveClicked: () -> Unit,
    onCloseClicked: () -> Unit,
    soundSlidersFlow: StateFlow<ImmutableList<AdvancedSettingsOAPPreviewState.SliderState>>,
    equalizerSliderState: AdvancedSettingsOAPPreviewState.EqualizerSliderState,
    equalizerPresetsState: StateFlow<List<ProgramPresetInformation>>,
    onPresetClicked: (EqualizerPresetType) -> Unit
) {
    // All four flows are collected with lifecycle awareness, so collection pauses while the screen
    // is below the started state.
    val title by previewTitleText.collectAsStateWithLifecycle()
    val soundSliders by soundSlidersFlow.collectAsStateWithLifecycle()
    // Derived from the collected list so that readers recompose only when the list flips between
    // empty and non-empty, not on every new list.
    val hasSoundSliders by remember { derivedStateOf { soundSliders.isNotEmpty() } }

    val isEqualizerAvailable by equalizerSliderState.availabilityFlow.collectAsStateWithLifecycle()
    // Index 0 is the sound tab and 1 the equalizer tab, matching the ids in
    // ProgramsSettingsPreviewTabs. It has no key, so it resets to sound whenever this content
    // leaves composition.
    var selectedTab by remember { mutableIntStateOf(0) }
    val availablePresets by equalizerPresetsState.collectAsStateWithLifecycle()

    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(top = dimensionResource(id = R.dimen.all_medium_margin))
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.Start
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            BottomSheetHeader(
                title = title,
                onCloseClicked = onCloseClicked,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp),
            )

            Spacer(modifier = Modifier.size(15.dp))

            // The tab row appears only when both panels have something to show.
            if (hasSoundSliders && isEqualizerAvailable) {
                ProgramsSettingsPreviewTabs(selectedTab, updateTab = { index ->
                    selectedTab = index
                })
            }
            Spacer(modifier = Modifier.size(10.dp))

            // The panel is chosen as follows. If sliders exist and the equalizer is unavailable,
            // sliders show whatever the tab. If both exist, the tab decides. If there are no
            // sliders but an equalizer is available, the equalizer shows. If neither exists, only
            // the header and footer remain. Example: if selectedTab is left at 1 and availability
            // drops to false, the sliders show.
            if ((selectedTab == 0 || !isEqualizerAvailable) && hasSoundSliders) {
                Column(
                    Modifier.padding(horizontal = 24.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    Spacer(modifier = Modifier.size(20.dp))

                    // Every slider, the last included, is followed by a 40 dp gap.
                    for (soundSlider in soundSliders) {
                        SoundTabSlider(soundSlider)
                        Spacer(modifier = Modifier.size(40.dp))
                    }
                }
            } else if (isEqualizerAvailable) {
                ProgramsSettingsPreviewEqualizer(
                    valueEqualizer = equalizerSliderState,
                    equalizerPresets = availablePresets,
                    onPresetClicked = onPresetClicked,
                )
            }
        }

        // The footer sits below the upper section in the outer column. Its save action is shown
        // only when isSaveEnabled is true.
        ProgramsSettingsPreviewFooter(
            showSave = isSaveEnabled,
            onSaveClicked = onSaveClicked,
            onCloseClicked = onCloseClicked,
        )
    }
}

@Composable
private fun SoundTabSlider(state: AdvancedSettingsOAPPreviewState.SliderState) {
    OptimaTheme {
        // Keyed on state, so collection restarts when a different SliderState is passed. The value
        // starts as null, and the bar receives null until the first emission clears the debounce.
        val valueState = produceState<Float?>(initialValue = null, state) {
            // The first value is held back briefly so that a fresher one can replace it
            state.valueFlow
                .withIndex()
                .debounce { indexedValue ->
                    if (indexedValue.index == 0) {
                        // Only index 0 is delayed, so an initial value can be overtaken by a
                        // fresher one arriving within the window.
                        FRESH_SLIDER_VALUE_TIMEOUT_MS
                    } else {
                        // A zero timeout emits each later value immediately, so live slider
                        // updates are not delayed.
                        0
                    }
                }
                .collect {
                    value = it.value
                }
        }

        LeftToRightLayout {
            // The method references are remembered per state, so the callbacks keep their identity
            // across recompositions for the same SliderState. The title string doubles as the
            // accessibility description.
            HorizontalSlidingBar(
                value = valueState.value,
                onValueChanged = remember(state) { state::onValueChanged },
                modifier = Modifier.fillMaxWidth(),
                labelRes = state.titleStringId,
                startLabelRes = state.startLabelStringId,
                endLabelRes = state.endLabelStringId,
                useIntegerSteps = false,
                isLeftToRight = state.forceLeftToRight,
                onPressedChanged = remember(state) { state::onPressedChanged },
                contentDescription = stringResource(state.titleStringId)
            )
        }
    }
}

@Preview(showBackground = true, widthDp = 360)
@Composable
fun ProgramsSettingsPreviewTrue() {
    OptimaTheme {
        // Preview with save visible. Because the slider list is empty and availability is false,
        // only the header and footer render.
        ProgramsSettingsModal(
            isSaveEnabled = true,
            previewTitleText = MutableStateFlow("Social"),
            onSaveClicked = { println("--> Presets Preview -> Save clicked") },
            onCloseClicked = { println("--> Presets Preview -> Close clicked") },
            soundSlidersFlow = MutableStateFlow(persistentListOf()),
            equalizerSliderState = PreviewComfortInNoiseEqualizerSliderState().apply { availabilityFlow.value = false },
            equalizerPresetsState = MutableStateFlow(emptyList()),
            onPresetClicked = {}
        )
    }
}

@Preview(showBackground = true, widthDp = 360)
@Composable
fun ProgramsSettingsPreviewFalse() {
    OptimaTheme {
        // Same setup as the previous preview but with save hidden, showing the footer without its
        // save action.
        ProgramsSettingsModal(
            isSaveEnabled = false,
            previewTitleText = MutableStateFlow("Social"),
            onSaveClicked = { println("--> Presets Preview -> Save clicked") },
            onCloseClicked = { println("--> Presets Preview -> Close clicked") },
            soundSlidersFlow = MutableStateFlow(persistentListOf()),
            equalizerSliderState = PreviewComfortInNoiseEqualizerSliderState().apply { availabilityFlow.value = false },
            equalizerPresetsState = MutableStateFlow(emptyList()),
            onPresetClicked = {}
        )
    }
}

@Composable
fun ProgramsSettingsPreviewTabs(selectedIndex: Int, updateTab: (Int) -> Unit, modifier: Modifier = Modifier) {
    // Tab ids 0 and 1 must stay in step with the selectedTab values that ModalContent checks when
    // it picks the sound or equalizer panel.
    val tabsInformation = listOf(
        TabInformation(0, com.galvemex.mobileapps.userinterface.R.string.advancedcontrol_sound),
        TabInformation(1, com.galvemex.mobileapps.userinterface.R.string.advancedcontrol_equalizer),
    )

    TabsComposables(
        tabs = tabsInformation,
        selectedIndex = selectedIndex,
        updateTab = updateTab,
        modifier = modifier
    )
}
