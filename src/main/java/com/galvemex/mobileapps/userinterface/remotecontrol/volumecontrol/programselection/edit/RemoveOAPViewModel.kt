/*
 * Removes one optional program from the device and then closes the dialogs involved. The fragment
 * must call initializeViews first. It stores the selected item and registers the dialog with
 * CustomizationManager, which the cancel and confirm paths later read. On confirm, the current
 * optional programs are looked up by id. A match is logged, removed, and reported through
 * removedProgram, and two seconds later both the customization dialog and this one are dismissed.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.programselection.edit

import androidx.fragment.app.DialogFragment
import com.galvemex.mobileapps.analytics.impl.Event
import com.galvemex.mobileapps.analytics.impl.Parameter
import com.galvemex.mobileapps.application.remotecontrol.RemoteControlManager
import com.galvemex.mobileapps.application.remotecontrol.program.Program
import com.galvemex.mobileapps.userinterface.common.utility.ViewModelResolver
import com.galvemex.mobileapps.userinterface.common.utility.launchCatching
import com.galvemex.mobileapps.userinterface.remotecontrol.common.helpers.revertToAutomaticIfRemovingActive
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.programselection.selection.data.CarouselItem
import com.galvemex.mobileapps.userinterface.settings.SharedSettingsViewModel
import com.galvemex.mobilesdk.services.remotecontrol.ProgramType
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first

/**
 * The view model which handles the logic for viewing the remove optional app page.
 */
class RemoveOAPViewModel @Inject constructor(
    private val customizationManager: CustomizationManager,
    private val remoteControlManager: RemoteControlManager,
) : SharedSettingsViewModel(remoteControlManager) {

    /**
     * This is set only by initializeViews. Calling onConfirmClicked before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var selectedProgram: CarouselItem

    private val _removedProgram: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val removedProgram: StateFlow<Boolean> = _removedProgram

    /** Initialization function which is called when the Fragment is created. */
    fun initializeViews(dialogFragment: DialogFragment, toCustomiseProgram: CarouselItem) {
        selectedProgram = toCustomiseProgram

        // Storing the dialog in the shared manager lets onCancelClicked and the delayed dismissal
        // reach it without holding the fragment here.
        customizationManager.deleteOAPDialogFragment = dialogFragment
    }

    /**
     * Function which is called when the confirm button is clicked. It removes the selected
     * optional program.
     */
    fun onConfirmClicked() {
        viewModelScope.launchCatching {
            // This takes only the current list of activatable programs, not later updates. If no
            // optional program has the selected id, confirming does nothing.
            val programs = remoteControlManager.activatablePrograms.first().filter { it.isOptional }
            programs.firstOrNull { it.id == selectedProgram.id }
                ?.let {
                    onRemoveProfileClicked(it)
                }
        }
    }

    /**
     * Function which is called when the cancel button is clicked. It should exit the dialog
     * entirely.
     */
    fun onCancelClicked() {
        customizationManager.deleteOAPDialogFragment.dismiss()
    }

    private suspend fun onRemoveProfileClicked(optionalProgram: Program) {
        // From onConfirmClicked this check always passes, because the list was already filtered on
        // isOptional. For such programs the cast expects an OptionalApp type.
        if (optionalProgram.isOptional) {
            (optionalProgram.programType as ProgramType.OptionalApp).let {
                logAnalytics(Event.oapRemove, it)
            }
        }
        remoteControlManager.whileStarted { removeOptionalProgram(optionalProgram) }
        // This runs only after whileStarted returns, so it acts after the removal call.
        remoteControlManager.revertToAutomaticIfRemovingActive(optionalProgram)
        // The dialog observes this flag through removedProgram and recomposes when it becomes
        // true.
        _removedProgram.value = true

        // Dismiss both dialogs after a short delay.
        delay(2000)
        // State loss is allowed because these dismissals run two seconds later, when the fragments
        // may already have saved their state.
        customizationManager.customizationDialogFragment.dismissAllowingStateLoss()
        customizationManager.deleteOAPDialogFragment.dismissAllowingStateLoss()
    }

    private fun logAnalytics(eventToLog: Event, optionalProgram: ProgramType.OptionalApp) {
        val builder = ViewModelResolver.analyticsLogger.makeEventBuilder()
        // The event records the optional app's name under the program parameter.
        builder.withString(Parameter.program, optionalProgram.name)
        ViewModelResolver.analyticsLogger.logEvent(eventToLog, builder)
    }
}
