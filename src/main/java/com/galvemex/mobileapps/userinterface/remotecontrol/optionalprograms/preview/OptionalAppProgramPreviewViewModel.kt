/*
 * Previews an optional app program by adding it to the device for a while and making it active,
 * and then either keeps it or rolls it back. On creation, a coroutine looks up the program by id
 * in the first emitted program list and builds the dialog title from its name. It then waits for
 * the first non-null active program, remembers it, and adds and activates the preview. Saving
 * persists the changes and closes the dialog through the base class, which leaves the program in
 * place. Cancelling restores the remembered program, or an automatic program, and removes the
 * preview.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.optionalprograms.preview

import android.content.Context

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.viewModelScope

import com.galvemex.mobileapps.analytics.AnalyticsLogger
import com.galvemex.mobileapps.analytics.impl.Event
import com.galvemex.mobileapps.analytics.impl.Parameter
import com.galvemex.mobileapps.application.XDomainEqualizerService
import com.galvemex.mobileapps.application.remotecontrol.RemoteControlManager
import com.galvemex.mobileapps.application.remotecontrol.program.Program
import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.common.AppRatingManager
import com.galvemex.mobileapps.userinterface.common.programhelper.ProgramNameTranslationManager
import com.galvemex.mobileapps.userinterface.common.utility.launchCatching
import com.galvemex.mobileapps.userinterface.remotecontrol.RemoteControlValueUpdateLogHelper
import com.galvemex.mobileapps.userinterface.remotecontrol.advancedcontrol.equalizer.EqualizerViewModel
import com.galvemex.mobileapps.userinterface.remotecontrol.optionalprograms.common.AdvancedSettingsOAPPreviewViewModel
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.programselection.getOriginalProgramNameWithInstanceNumber
import com.galvemex.mobileapps.application.util.isAutomaticProgram
import com.galvemex.mobilesdk.services.remotecontrol.ProgramType

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

class OptionalAppProgramPreviewViewModel @AssistedInject constructor(
    private val programNameTranslationManager: ProgramNameTranslationManager,
    private val context: Context,
    private val analyticsLogger: AnalyticsLogger,
    equalizerViewModel: EqualizerViewModel,
    equalizerService: XDomainEqualizerService,
    private val remoteControlManager: RemoteControlManager,
    logHelper: RemoteControlValueUpdateLogHelper,
    private val appRatingManager: AppRatingManager,
    @Assisted
    previewDialogFragmentSheet: DialogFragment,
    @Assisted
    programId: Int

) : AdvancedSettingsOAPPreviewViewModel(
    equalizerViewModel,
    equalizerService,
    remoteControlManager,
    analyticsLogger,
    logHelper,
    previewDialogFragmentSheet
) {

    /**
     * The dialog fragment and the program id are supplied when the view model is created; every
     * other dependency is injected.
     */
    @AssistedFactory
    interface Factory {
        fun create(previewDialogFragmentSheet: DialogFragment, programId: Int): OptionalAppProgramPreviewViewModel
    }

    override var hostAnalyticsString = "oap_preview"

    override var isVolatile = true

    private val _previewTitle = MutableStateFlow("")

    override val previewTitleText: StateFlow<String>
        get() = _previewTitle

    /**
     * This is set once in init. It stays null until the device reports an active program, and in
     * that case cancelling falls back to an automatic program.
     */
    private var previouslyActiveProgram: Program? = null
    /**
     * This is null when no program in the first emitted list has the given id. Adding, saving,
     * removing and logging are then all skipped.
     */
    private var optionalAppProgramToPreview: Program? = null

    init {
        viewModelScope.launchCatching {
            // Only the first emission is used, so later changes to the program list do not change
            // the target.
            val programs = remoteControlManager.programs.first()
            optionalAppProgramToPreview = programs.firstOrNull { program -> program.id == programId }

            _previewTitle.value = context.resources.getString(
                R.string.optional_app_program_preview_title,
                optionalAppProgramToPreview?.getOriginalProgramNameWithInstanceNumber(programNameTranslationManager)
            )

            // This suspends until an active program exists. The preview is activated only after
            // this line, so the remembered program is the one that was active before the preview.
            previouslyActiveProgram = remoteControlManager.activeProgram.filterNotNull().first()

            setPreviewOapAsActive()
        }
    }

    override fun onSaveButtonClicked() {
        val optionalAppProgramToPreview = optionalAppProgramToPreview
        // Returns early when the program is missing or its type is not an optional app.
        val programType = optionalAppProgramToPreview?.programType as? ProgramType.OptionalApp ?: return

        // When the type already reports the program as added, saving does nothing.
        if (!programType.isAdded && optionalAppProgramToPreview != null) {
            viewModelScope.launchCatching {
                persistChanges()
                onBackButtonClicked()
                // This calls the base implementation directly, because the override in this class
                // would also revert the active program and remove the preview.
                super.onCancelButtonClicked() // close dialog

                logAnalytics(Event.oapSave)

                appRatingManager.saveOptionalProgramWasJustAdded()
            }
        }
    }

    private suspend fun setPreviewOapAsActive() {
        optionalAppProgramToPreview?.let {
            remoteControlManager.whileStarted {
                // Adding comes before activating, inside one whileStarted block.
                addOptionalProgram(it)
                setActiveProgram(it)
            }
        }
    }

    override fun onCancelButtonClicked() {
        // remove preview oap again and set the previously active program as active again
        viewModelScope.launchCatching {
            // Runs before the removal below, so the preview is no longer the selected program when
            // it is removed.
            revertToPreviouslyActiveProgram()

            optionalAppProgramToPreview?.let {
                remoteControlManager.whileStarted {
                    removeOptionalProgram(it)
                }
                logAnalytics(Event.oapCancel)
            }
        }

        // Runs as soon as the coroutine is launched, so the dialog closes without waiting for the
        // revert and the removal to finish.
        super.onCancelButtonClicked()
    }

    private suspend fun revertToPreviouslyActiveProgram() {
        // The checks below match programs by type, not by instance.
        val activatablePrograms = remoteControlManager.activatablePrograms.first()

        previouslyActiveProgram?.let {
            // previously active program should not be null; it will be stored and reactivated after cancellation
            if (it.programType in activatablePrograms.map { program -> program.programType }) {
                remoteControlManager.whileStarted {
                    setActiveProgram(it)
                }
                return
            } else {
                activatablePrograms.find { p -> p.isAutomaticProgram() }?.let { automaticProgram ->
                    remoteControlManager.whileStarted {
                        setActiveProgram(automaticProgram)
                    }
                    return
                }
            }
        }

        // fallback solution
        activatablePrograms.find { p -> p.isAutomaticProgram() }?.let {
            remoteControlManager.whileStarted {
                setActiveProgram(it)
            }
        }
    }

    /**
     * Logs nothing when the preview program was not found; otherwise it tags the event with the
     * program's original name and instance number.
     */
    private fun logAnalytics(eventToLog: Event) {
        optionalAppProgramToPreview?.let { program ->
            val builder = analyticsLogger.makeEventBuilder()
            builder.withString(
                Parameter.program,
                program.getOriginalProgramNameWithInstanceNumber(programNameTranslationManager)
            )
            analyticsLogger.logEvent(eventToLog, builder)
        }
    }
}
