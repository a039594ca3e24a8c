/*
 * Holds the program item being customized and turns its actions into navigation events or a
 * dismissal. initializeViews must be called first: it registers the dialog with
 * customizationManager and sets selectedProgram and showRemoveOption. Both navigation handlers
 * send selectedProgram under the fragment's argument key, and they throw if called before
 * initialization because the property is lateinit.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.programselection.edit

import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.galvemex.mobileapps.application.ConnectionService
import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.common.utility.ActivityManager
import com.galvemex.mobileapps.userinterface.navigation.events.NavigationEvent
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.programselection.selection.data.CarouselItem
import com.galvemex.mobileapps.userinterface.settings.SharedSettingsViewModel

class ProgramCustomizationViewModel(
    activityManager: ActivityManager,
    connectionService: ConnectionService,
    private val customizationManager: CustomizationManager
) : SharedSettingsViewModel(activityManager, connectionService) {

    lateinit var selectedProgram: CarouselItem
    var showRemoveOption: Boolean = false

    fun initializeViews(dialogFragment: DialogFragment, toCustomiseProgram: CarouselItem) {
        customizationManager.setCustomizationDialog(dialogFragment)
        selectedProgram = toCustomiseProgram
        // The remove option is offered only for items that report themselves as optional programs.
        showRemoveOption = toCustomiseProgram.isOptionalProgram()
    }

    /**
     * Passing the item under the same key lets the name-editing screen read it the way the
     * fragment does.
     */
    fun onChangeProgramNameClicked() {
        emitEvent(
            NavigationEvent.NavigateWithBundle(
                R.id.navigation_program_customisation_name,
                bundleOf(ProgramCustomizationFragment.Companion.selectedProgram to selectedProgram)
            )
        )
    }

    fun onRemoveFromActiveProfilesClicked() {
        emitEvent(
            NavigationEvent.NavigateWithBundle(
                R.id.navigation_program_customisation_remove_oap,
                bundleOf(ProgramCustomizationFragment.Companion.selectedProgram to selectedProgram)
            )
        )
    }

    /**
     * Dismisses the dialog registered in initializeViews, so it depends on that call having
     * happened.
     */
    fun onCloseClicked() {
        customizationManager.customizationDialogFragment.dismiss()
    }
}
