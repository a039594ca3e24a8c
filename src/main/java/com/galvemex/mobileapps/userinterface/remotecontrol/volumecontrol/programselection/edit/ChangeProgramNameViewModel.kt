/*
 * Backs the rename dialog for a program. The dialog's text reaches this class through
 * setNewProgramName, and confirming applies that text to whichever program remoteControlManager
 * reports as active. initializeViews must run first, because it registers the dialog with the
 * shared CustomizationManager. Both confirm and cancel clear the pending name and close dialogs
 * through that manager.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.programselection.edit

import androidx.fragment.app.DialogFragment

import com.galvemex.mobileapps.application.remotecontrol.RemoteControlManager
import com.galvemex.mobileapps.application.remotecontrol.program.Program
import com.galvemex.mobileapps.userinterface.common.programhelper.ProgramNameTranslationManager
import com.galvemex.mobileapps.userinterface.common.utility.launchCatching
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.programselection.getProgramNameWithInstanceNumber
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.programselection.selection.data.CarouselItem
import com.galvemex.mobileapps.userinterface.settings.SharedSettingsViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first

class ChangeProgramNameViewModel @Inject constructor(
    private val programNameTranslationManager: ProgramNameTranslationManager,
    private val customizationManager: CustomizationManager,
    private val remoteControlManager: RemoteControlManager,
) :
    SharedSettingsViewModel(remoteControlManager) {

    private val _newProgramName = MutableStateFlow("")
    val newProgramName: StateFlow<String> = _newProgramName
    private var currentCarouselItem: CarouselItem? = null
    /**
     * This is set only by initializeViews, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var currentProgramName: String

    fun initializeViews(dialogFragment: DialogFragment, toCustomiseProgram: CarouselItem) {
        customizationManager.setChangeNameDialog(dialogFragment)
        currentCarouselItem = toCustomiseProgram
        currentProgramName = toCustomiseProgram.customName
    }

    fun onConfirmClicked() {
        viewModelScope.launchCatching {
            // first() reads the active program once. If it is null, the whole block is skipped:
            // nothing is written, the pending name is kept and no dialog is dismissed.
            remoteControlManager.activeProgram.first()?.let { activeProgram ->
                // An empty name restores the program's default name
                if (newProgramName.value == "") {
                    remoteControlManager.whileStarted {
                        resetProgramName(activeProgram)
                    }
                }
                else if (newProgramName.value != getCustomProgramName(activeProgram)) {
                    remoteControlManager.whileStarted {
                        setProgramName(activeProgram, newProgramName.value)
                    }
                }
                _newProgramName.value = ""
                // This closes both dialogs, so setCustomizationDialog must have run before this
                // point, or the lateinit access throws.
                customizationManager.customizationDialogFragment.dismiss()
                customizationManager.changeNameDialogFragment.dismiss()
            }
        }
    }

    fun onCancelClicked() {
        // Cancel closes only the rename dialog and leaves the customization dialog open.
        customizationManager.changeNameDialogFragment.dismiss()
        _newProgramName.value = ""
    }

    fun setNewProgramName(programName: String) {
        _newProgramName.value = programName
    }

    private fun getCustomProgramName(program: Program): String {
        return program.getProgramNameWithInstanceNumber(programNameTranslationManager)
    }

}
