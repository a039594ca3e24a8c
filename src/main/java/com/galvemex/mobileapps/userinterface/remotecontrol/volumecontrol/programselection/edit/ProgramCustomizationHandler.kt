/*
 * Drives the customization sheet for one program picked from the carousel, covering renaming it
 * and removing an optional program from the active profiles. The caller supplies the coroutine
 * scope through the assisted factory, and every derived flow is shared in that scope only while it
 * has subscribers. Private mutable flows hold dialog visibility, the typed name, the removal flag
 * and the selected item, and they are combined with the manager's program list into one options
 * state for the UI. onCustomizationOpened must run first, because the name flow filters out null
 * and the rename and remove actions find no program without a selection.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.programselection.edit

import com.galvemex.mobileapps.analytics.AnalyticsLogger
import com.galvemex.mobileapps.analytics.impl.Event
import com.galvemex.mobileapps.analytics.impl.Parameter
import com.galvemex.mobileapps.application.remotecontrol.RemoteControlManager
import com.galvemex.mobileapps.application.remotecontrol.program.Program
import com.galvemex.mobileapps.application.util.stateInWhileSubscribed
import com.galvemex.mobileapps.userinterface.common.connection.DevicesConnectedUseCase
import com.galvemex.mobileapps.userinterface.common.programhelper.ProgramNameTranslationManager
import com.galvemex.mobileapps.userinterface.common.utility.launchCatching
import com.galvemex.mobileapps.userinterface.remotecontrol.common.helpers.revertToAutomaticIfRemovingActive
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.programselection.getProgramNameWithInstanceNumber
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.programselection.selection.data.CarouselItem
import com.galvemex.mobilesdk.services.remotecontrol.ProgramType

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

import kotlin.time.Duration.Companion.seconds

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

class ProgramCustomizationHandler @AssistedInject constructor(
    private val remoteControlManager: RemoteControlManager,
    private val programNameTranslationManager: ProgramNameTranslationManager,
    private val analyticsLogger: AnalyticsLogger,
    devicesConnectedUseCase: DevicesConnectedUseCase,
    @Assisted private val coroutineScope: CoroutineScope,
) : ProgramCustomizationModalState(),
    ProgramCustomizationActions {
    @AssistedFactory
    interface Factory {
        fun create(
            coroutineScope: CoroutineScope,
        ): ProgramCustomizationHandler
    }

    /**
     * Set to true only after a removal has been sent, so the dialog can show its confirmation
     * state, and set back to false once the delay ends.
     */
    private val _removedProgram = MutableStateFlow(false)
    private val _showRemoveDialog = MutableStateFlow(false)
    private val _showChangeProgramNameDialog = MutableStateFlow(false)
    /**
     * An empty string means no name was typed, and saving it resets the program to its default
     * name instead of renaming it.
     */
    private val _newProgramName = MutableStateFlow("")
    private val _selectedProgram = MutableStateFlow<CarouselItem?>(null)

    /**
     * Looks up the selected item by id in the latest program list, so renames made through the
     * manager show up here. If the program is missing, the result is an empty string. Nothing is
     * emitted before a selection exists, so the value stays at "" until then.
     */
    override val currentProgramName =
        combine(_selectedProgram.filterNotNull(), remoteControlManager.programs) { selectedProgram, programs ->
            programs
                .firstOrNull { it.id == selectedProgram.id }
                ?.getProgramNameWithInstanceNumber(programNameTranslationManager)
                ?: ""
        }.stateInWhileSubscribed(coroutineScope, initialValue = "")

    /**
     * Rebuilds the whole state each time any of the five inputs changes. Until the first combined
     * emission, subscribers see the default name and removal states.
     */
    val programCustomizationOptionsState: StateFlow<ProgramCustomizationOptionsState> =
        combine(
            _removedProgram,
            _showRemoveDialog,
            _showChangeProgramNameDialog,
            _newProgramName,
            currentProgramName,
        ) { removedProgram, showRemoveDialog, showChangeProgramNameDialog, newProgramName, currentProgramName ->
            ProgramCustomizationOptionsState(
                ChangeProgramNameState(
                    showChangeProgramNameDialog,
                    newProgramName,
                    currentProgramName,
                ),
                RemoveOAPState(
                    removedProgram,
                    showRemoveDialog,
                ),
            )
        }.stateInWhileSubscribed(
            coroutineScope,
            initialValue = ProgramCustomizationOptionsState(ChangeProgramNameState(), RemoveOAPState()),
        )

    /**
     * The getters read the current flow values directly, so a consumer sees a new selection only
     * when it reads these properties again.
     */
    val programCustomizationState =
        object : ProgramCustomizationState {
            override val selectedProgram: CarouselItem?
                get() = _selectedProgram.value
            // Removal is offered only for optional programs, and it is false when nothing is
            // selected.
            override val showRemoveOption: Boolean
                get() = _selectedProgram.value?.isOptionalProgram ?: false

            override fun onChangeProgramNameClicked() {
                _showChangeProgramNameDialog.value = true
            }

            override fun onRemoveFromActiveProfilesClicked() {
                _showRemoveDialog.value = true
            }
        }

    override val allDevicesConnected: StateFlow<Boolean> =
        devicesConnectedUseCase.allDevicesConnected
            .stateInWhileSubscribed(
                coroutineScope,
                initialValue = false,
            )

    override val isPreview: Boolean
        get() = false

    /**
     * Each access returns a new flow that holds an empty string.
     */
    override val previewTitleText: StateFlow<String>
        get() = MutableStateFlow("")

    /**
     * Clears the typed text so that a reopened dialog starts empty.
     */
    override fun onCloseProgramNameClicked() {
        _showChangeProgramNameDialog.value = false
        _newProgramName.value = ""
    }

    /**
     * Works on one snapshot of the program list. If the selected program is not in it, the
     * coroutine returns early, which leaves the dialog open and the typed text in place.
     */
    override fun onProgramNameChanged() {
        coroutineScope.launchCatching {
            val programs = remoteControlManager.programs.first()
            val program = programs.firstOrNull { it.id == _selectedProgram.value?.id }
            if (program == null) return@launchCatching

            if (_newProgramName.value != "") {
                // Compares against the displayed name with its instance number. For example, if
                // "Gym" is typed and "Gym" is already shown, no call is made, but the dialog still
                // closes.
                if (_newProgramName.value != getCustomProgramName(program)) {
                    remoteControlManager.whileStarted {
                        setProgramName(program, _newProgramName.value)
                    }
                }
            } else {
                remoteControlManager.whileStarted {
                    resetProgramName(program)
                }
            }
            // These lines run only after the manager calls return, so an exception thrown above
            // skips them.
            _newProgramName.value = ""
            _showChangeProgramNameDialog.value = false
        }
    }

    fun onCustomizationOpened(program: CarouselItem) {
        _selectedProgram.value = program
        openModal()
    }

    fun setNewProgramName(programName: String) {
        _newProgramName.value = programName
    }

    private fun getCustomProgramName(program: Program) = program.getProgramNameWithInstanceNumber(programNameTranslationManager)

    override fun onSaveButtonClicked() {
    }

    /**
     * Checks the selection again against the current activatable programs, keeping only optional
     * ones. If nothing matches, no removal happens and the dialog stays open.
     */
    override fun onConfirmRemoveClicked() {
        coroutineScope.launchCatching {
            val optionalPrograms =
                remoteControlManager.activatablePrograms
                    .first()
                    .filter { it.isOptional }
            val program = programCustomizationState.selectedProgram?.let { selectedProgram -> optionalPrograms.find { it.id == selectedProgram.id } }
            program?.let { onRemoveProfileClicked(it) }
        }
    }

    override fun onCloseRemoveClicked() {
        _showRemoveDialog.value = false
    }

    private suspend fun onRemoveProfileClicked(optionalProgram: Program) {
        if (optionalProgram.isOptional) {
            // The event is logged before the removal is sent.
            logAnalytics(Event.oapRemove, optionalProgram.programType as ProgramType.OptionalApp)
        }
        // Both steps run inside a single whileStarted block. The program is removed first, and
        // then the active program is reverted to automatic if the removed one was active.
        remoteControlManager.whileStarted {
            removeOptionalProgram(optionalProgram)
            remoteControlManager.revertToAutomaticIfRemovingActive(optionalProgram)
        }

        // Once the flag is set, the dialog is hidden and the flag is cleared two seconds later, in
        // that order, and only then is the modal closed.
        _removedProgram.value = true
        // Keep the confirmation visible briefly before closing
        delay(2.seconds)
        _showRemoveDialog.value = false
        _removedProgram.value = false

        closeModal()
    }

    private fun logAnalytics(
        eventToLog: Event,
        optionalProgram: ProgramType.OptionalApp,
    ) {
        // Builds an event that carries the optional program's name as its program parameter.
        val eventParametersBuilder = analyticsLogger.makeEventBuilder()
        eventParametersBuilder.withString(Parameter.program, optionalProgram.name)
        analyticsLogger.logEvent(eventToLog, eventParametersBuilder)
    }
}
