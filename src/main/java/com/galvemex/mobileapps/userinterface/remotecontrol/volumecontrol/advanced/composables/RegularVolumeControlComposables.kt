/*
 * Builds the advanced volume-control screen as one scrollable column. Dialogs and bottom sheets
 * come first, then a header view inflated from a view binding and the program carousel. The
 * balance and tinnitus sliders follow only once the carousel has reported leaving its
 * manage-programs card and the program list is non-empty. Every input arrives as a StateFlow,
 * collected with `collectAsStateWithLifecycle` so collection pauses below the started state. User
 * actions leave through the callback parameters or through the customization handler and modal
 * configurations, which own dialog and sheet visibility. The only local state is the
 * carousel-hidden flag, which gates both the sliders and the boost tabs.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.advanced.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.BasicAlertDialog
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidViewBinding
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.galvemex.mobileapps.application.remotecontrol.program.Program
import com.galvemex.mobileapps.application.util.isAutomaticProgram
import com.galvemex.mobileapps.userinterface.databinding.HearingdevicestatusContainerBinding
import com.galvemex.mobileapps.userinterface.remotecontrol.optionalprograms.common.AdvancedSettingsConfiguration
import com.galvemex.mobileapps.userinterface.remotecontrol.optionalprograms.common.ModalConfiguration
import com.galvemex.mobileapps.userinterface.remotecontrol.optionalprograms.common.composables.ProgramsSettingsModal
import com.galvemex.mobileapps.userinterface.remotecontrol.remainingusagetime.RemainingUsageTimeBottomSheet
import com.galvemex.mobileapps.userinterface.remotecontrol.remainingusagetime.RutBottomSheetUIState
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.composables.ProgramsSettingsPreviewTabs
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.programselection.edit.ProgramCustomizationHandler
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.programselection.edit.composable.ChangeProgramNameDialog
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.programselection.edit.composable.ProgramCustomizationBottomSheet
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.programselection.edit.composable.RemoveOAPDialog
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.programselection.selection.composable.ProgramSelectionComposable
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.programselection.selection.data.CarouselItem
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.tutorial.localColors
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.volumeslider.data.SliderProps
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.volumeslider.ui.AdvancedVolumeControlSliders

import kotlinx.coroutines.flow.StateFlow

/**
 * Only the flows that decide what is laid out are collected here. Slider values, ranges,
 * permission flags and the carousel's own list and selection flows are passed down uncollected, so
 * the child composables collect them themselves.
 */
@Composable
fun AdvancedVolumeControl(
    programListState: StateFlow<List<CarouselItem>>,
    selectedProgramState: StateFlow<Program?>,
    boostTabIndexState: StateFlow<Int>,
    isAutomaticProgramOptionSupportedState: StateFlow<Boolean>,
    isAutomaticProgramOptionAvailableState: StateFlow<Boolean>,
    onClickSettings: () -> Unit,
    onClickBoostConfigurationTab: (Int) -> Unit,
    selectProgram: (Int) -> Unit,
    onClickOfManagePrograms: () -> Unit,
    isManageProgramsEnabled: Boolean,
    carouselScrolled: (String) -> Unit,
    onRatingsClicked: () -> Unit,
    isPatientRatingsAvailableState: StateFlow<Boolean>,
    valueBalanceState: StateFlow<Float>,
    canExecuteBalanceState: StateFlow<Boolean>,
    mediaStringState: StateFlow<Int>,
    onChangeBalanceValue: (sliderValue: Float) -> Unit,
    onBalanceSliderPressed: (enabled: Boolean) -> Unit,
    onTinnitusSliderPressed: (enabled: Boolean) -> Unit,
    valueTinnitusState: StateFlow<Float>,
    canExecuteTinnitusState: StateFlow<Boolean>,
    onChangeTinnitusValue: (sliderValue: Float) -> Unit,
    isAdvancedControlsAvailableState: StateFlow<Boolean>,
    balanceRangeState: StateFlow<ClosedFloatingPointRange<Float>>,
    tinnitusRangeState: StateFlow<ClosedFloatingPointRange<Float>>,
    isTinnitusSliderEnabledState: StateFlow<Boolean>,
    volumeSliderViewProps: StateFlow<SliderProps?>,
    isCarouselScrollEnabled: StateFlow<Boolean>,
    advancedSettingsModalConfiguration:ModalConfiguration,
    advancedSettingsConfiguration: AdvancedSettingsConfiguration,
    programCustomizationModalConfiguration:ModalConfiguration,
    programCustomizationHandler: ProgramCustomizationHandler,
    rutBottomSheetUIState: StateFlow<RutBottomSheetUIState?>,
    onDismissRutBottomSheet: () -> Unit,
) {
    val isAutomaticProgramOptionSupported by isAutomaticProgramOptionSupportedState.collectAsStateWithLifecycle()
    val isAutomaticProgramOptionAvailable by isAutomaticProgramOptionAvailableState.collectAsStateWithLifecycle()
    val selectedProgram by selectedProgramState.collectAsStateWithLifecycle()
    val boostTabIndex by boostTabIndexState.collectAsStateWithLifecycle()
    val sliderProps by volumeSliderViewProps.collectAsStateWithLifecycle()
    val programList by programListState.collectAsStateWithLifecycle()

    // Starts as true, so the sliders and boost tabs stay hidden on first composition until the
    // carousel calls `setIsOnManagedProgramsCard(false)`. Because it is held with plain
    // `remember`, it returns to true whenever this composable leaves and re-enters composition.
    var isCarouselHidden by remember{mutableStateOf(true)}
    val showAdvancedSettings by advancedSettingsModalConfiguration.showBottomSheet.collectAsStateWithLifecycle()
    val showProgramCustomization by programCustomizationModalConfiguration.showBottomSheet.collectAsStateWithLifecycle()
    val programCustomizationOptions by programCustomizationHandler.programCustomizationOptionsState.collectAsStateWithLifecycle()
    // Both dialog states are read from the collected options, so each new emission of
    // `programCustomizationOptionsState` recomposes this screen and re-evaluates whether either
    // dialog is shown.
    val removeOAPState = programCustomizationOptions.removeOAPState
    val changeProgramNameState = programCustomizationOptions.changeProgramNameState
    val rutState by rutBottomSheetUIState.collectAsStateWithLifecycle()

    // The dialog stays on screen as long as the handler's state keeps `showRemoveDialog` true. A
    // back press or outside tap calls the same `onCloseRemoveClicked` as the close button, so both
    // paths rely on the handler clearing that flag.
    if (removeOAPState.showRemoveDialog) {
        BasicAlertDialog(onDismissRequest = { programCustomizationHandler.onCloseRemoveClicked() }) {
            RemoveOAPDialog(
                programCustomizationHandler::onConfirmRemoveClicked,
                programCustomizationHandler::onCloseRemoveClicked,
                removeOAPState.removedProgram
            )
        }
    }

    if (changeProgramNameState.showChangeProgramNameDialog) {
        // The entered name is owned by the handler. Each edit goes through `setNewProgramName` and
        // returns as `newProgramName`, so the field shows only what the handler has stored.
        BasicAlertDialog(onDismissRequest = { programCustomizationHandler.onCloseProgramNameClicked() }) {
            ChangeProgramNameDialog(
                onConfirmClicked = programCustomizationHandler::onProgramNameChanged,
                onCancelClicked = programCustomizationHandler::onCloseProgramNameClicked,
                newProgramName = changeProgramNameState.newProgramName,
                setNewProgramName = programCustomizationHandler::setNewProgramName,
                currentProgramName = changeProgramNameState.currentProgramName
            )
        }
    }

    val colors = localColors.current
    // Holds three groups in order: the modals, the header-carousel-sliders block, and the boost
    // tabs at the bottom. The whole screen scrolls when this content is taller than the viewport.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(colors.background)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.Start
    ) {
        // Visibility follows the configuration's `showBottomSheet` flow, opened from the
        // carousel's filter action and closed through `closeModal`. Saving is enabled exactly when
        // the configuration reports `isPreview`.
        if(showAdvancedSettings){
            ProgramsSettingsModal(
                isSaveEnabled = advancedSettingsModalConfiguration.isPreview,
                previewTitleText = advancedSettingsModalConfiguration.previewTitleText,
                onSaveClicked = advancedSettingsModalConfiguration::onSaveButtonClicked,
                onCloseClicked = advancedSettingsModalConfiguration::closeModal,
                soundSlidersFlow = advancedSettingsConfiguration.sliderStates,
                equalizerSliderState = advancedSettingsConfiguration.equalizerSliderState,
                equalizerPresetsState = advancedSettingsConfiguration.valueEqualizerPresets,
                onPresetClicked = advancedSettingsConfiguration::equalizerPresetUpdated,
            )
        }
        if(showProgramCustomization){
            // The same handler object is passed both as the source of customization state and as
            // the modal state the sheet uses to control itself.
            ProgramCustomizationBottomSheet(
                programCustomizationState = programCustomizationHandler.programCustomizationState,
                programCustomizationModalState = programCustomizationHandler
            )
        }
        // The usage-time sheet is shown whenever the flow holds a non-null state and disappears
        // when it becomes null. Its dismissal is delegated entirely to `onDismissRutBottomSheet`.
        rutState?.let{
            RemainingUsageTimeBottomSheet(
                rutBottomSheetUIState = it,
                onDismiss = onDismissRutBottomSheet
            )
        }
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            // The device-status header spans the full width, with 24 dp horizontal and 10 dp
            // vertical padding.
            HeaderFragment(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp, vertical = 10.dp)
            )
            // The carousel's settings action calls onClickSettings, and its filter action opens the
            // advanced settings modal.
            ProgramSelectionComposable(
                programListState = programListState,
                selectedProgramState = selectedProgramState,
                onClickSettings = onClickSettings,
                onClickFilter = advancedSettingsModalConfiguration::openModal,
                selectProgram = selectProgram,
                onClickOfManagePrograms = onClickOfManagePrograms,
                isOnManagedProgramsCard = isManageProgramsEnabled,
                carouselScrolled = carouselScrolled,
                onRatingsClicked = onRatingsClicked,
                isPatientRatingsAvailableState = isPatientRatingsAvailableState,
                isAdvancedControlsAvailableState = isAdvancedControlsAvailableState,
                setIsOnManagedProgramsCard = { value -> isCarouselHidden = value },
                isCarouselScrollEnabled = isCarouselScrollEnabled
            )
            // Sliders only appear once the carousel is visible and has programs
            if (!isCarouselHidden && programList.isNotEmpty()) {
                // Fixed 50 dp gap separating the carousel from the sliders.
                Spacer(modifier = Modifier.size(50.dp))
                // If the volume props flow holds null, a default `SliderProps()` is used, so the
                // sliders still render with default props instead of being skipped.
                AdvancedVolumeControlSliders(
                    volumeSliderProps = sliderProps ?: SliderProps(),
                    valueBalanceState = valueBalanceState,
                    canExecuteBalanceState = canExecuteBalanceState,
                    mediaStringState = mediaStringState,
                    onChangeBalanceValue = onChangeBalanceValue,
                    onBalanceSliderPressed = onBalanceSliderPressed,
                    onTinnitusSliderPressed = onTinnitusSliderPressed,
                    valueTinnitusState = valueTinnitusState,
                    canExecuteTinnitusState = canExecuteTinnitusState,
                    onChangeTinnitusValue = onChangeTinnitusValue,
                    balanceRangeState = balanceRangeState,
                    tinnitusRangeState = tinnitusRangeState,
                    isTinnitusSliderEnabledState = isTinnitusSliderEnabledState,
                )
            }
        }

        // Copying the delegated state into a local val lets the null check smart-cast it, so
        // `isAutomaticProgram()` can be called on a non-null `Program`.
        val program = selectedProgram
        // All five conditions must hold for the tabs to appear. For example, if an automatic
        // program is selected and the option is supported, but the carousel is on its
        // manage-programs card, `isCarouselHidden` is true and the tabs are hidden.
        // `isAutomaticProgramOptionAvailable` does not hide them; it only enables or disables
        // them.
        if (program != null && program.isAutomaticProgram() && !isCarouselHidden && isAutomaticProgramOptionSupported && programList.isNotEmpty()) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 10.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The highlighted tab comes from `boostTabIndexState`, and taps only call
                // `onClickBoostConfigurationTab`. The selection therefore moves only after the
                // caller publishes a new index.
                ProgramsSettingsPreviewTabs(
                    selectedIndex = boostTabIndex,
                    enabled = isAutomaticProgramOptionAvailable,
                    updateTab = onClickBoostConfigurationTab
                )
            }
        }
    }
}

/**
 * Embeds the hearing-device status layout in Compose by inflating
 * `HearingdevicestatusContainerBinding`. `AndroidViewBinding` inflates it once and keeps that view
 * across recompositions, and the caller's modifier sizes and pads the host view.
 */
@Composable
fun HeaderFragment(modifier: Modifier = Modifier) {
    AndroidViewBinding(HearingdevicestatusContainerBinding::inflate,modifier = modifier)
}
