/*
 * Runs a modal preview of an optional app program on the remote-controlled device. Selecting a
 * program looks it up by id in the manager's program list, sets the title, remembers the active
 * program, then adds and activates the previewed one before opening the modal. Saving persists the
 * changes only for a program not yet added; closing resets equalizer steps, restores the earlier
 * program and removes the previewed one. Save, close and revert read the two program fields that
 * onProgramSelected fills, so they depend on it running first.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.optionalprograms.preview

import android.content.Context

import com.galvemex.mobileapps.analytics.AnalyticsLogger
import com.galvemex.mobileapps.analytics.impl.Event
import com.galvemex.mobileapps.analytics.impl.Parameter
import com.galvemex.mobileapps.application.remotecontrol.RemoteControlManager
import com.galvemex.mobileapps.application.remotecontrol.program.Program
import com.galvemex.mobileapps.application.util.isAutomaticProgram
import com.galvemex.mobileapps.userinterface.NewAdjustmentValueEvent
import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.common.AppRatingManager
import com.galvemex.mobileapps.userinterface.common.programhelper.ProgramNameTranslationManager
import com.galvemex.mobileapps.userinterface.common.utility.launchCatching
import com.galvemex.mobileapps.userinterface.remotecontrol.RemoteControlValueUpdateLogHelper
import com.galvemex.mobileapps.userinterface.remotecontrol.optionalprograms.common.AdvancedSettingsOAPPreviewState
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.programselection.getOriginalProgramNameWithInstanceNumber
import com.galvemex.mobilesdk.services.remotecontrol.ProgramType

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

class OptionalAppProgramPreviewState @AssistedInject constructor(
    private val programNameTranslationManager: ProgramNameTranslationManager,
    private val context: Context,
    private val analyticsLogger: AnalyticsLogger,
    private val remoteControlManager: RemoteControlManager,
    logHelper: RemoteControlValueUpdateLogHelper,
    private val appRatingManager: AppRatingManager,
    @Assisted private val coroutineScope: CoroutineScope,
) : AdvancedSettingsOAPPreviewState(remoteControlManager, analyticsLogger, logHelper, coroutineScope) {

    /**
     * Holds the manager's own instance matched by id, not the argument passed in; stays null when
     * no id matches, and then nothing is added or logged.
     */
    internal var optionalAppProgramToPreview: Program? = null
    /**
     * Captured before the preview is activated so that closing can restore it.
     */
    private var previouslyActiveProgram: Program? = null

    override val isPreview: Boolean = true

    override val analyticsHost = NewAdjustmentValueEvent.Host.OAP_PREVIEW

    override var isVolatile = true

    private val _previewTitle = MutableStateFlow<String>("")
    override val previewTitleText: StateFlow<String> = _previewTitle

    fun onProgramSelected(program: Program) {
        // Marks this program id as loading; it is cleared only after activation finishes, just
        // before the modal opens.
        _loadingProgramData.value = program.id
        coroutineScope.launchCatching {
            val programs = remoteControlManager.programs.first()
            optionalAppProgramToPreview =
                programs.firstOrNull { it.id == program.id }

            _previewTitle.value = context.resources.getString(
                R.string.optional_app_program_preview_title,
                optionalAppProgramToPreview?.getOriginalProgramNameWithInstanceNumber(programNameTranslationManager))

            // Must be read before setPreviewOapAsActive, or the preview itself would become the
            // program to restore; suspends until a non-null active program is emitted.
            previouslyActiveProgram = remoteControlManager.activeProgram.filterNotNull().first()
            setPreviewOapAsActive()

            _loadingProgramData.value = null
            openModal()
        }
    }

    override fun onSaveButtonClicked() {
        val program = optionalAppProgramToPreview
        // Returns without saving if there is no previewed optional program or it is already added.
        if (program == null || (program.programType as ProgramType.OptionalApp).isAdded) return
        coroutineScope.launchCatching {
            persistChanges()
            // Calls the base closeModal directly, skipping this class's override, so a saved
            // program is neither removed nor reverted.
            super.closeModal()
            logAnalytics(Event.oapSave)
            appRatingManager.saveOptionalProgramWasJustAdded()
        }
    }

    /**
     * Adds then activates inside whileStarted; does nothing when no preview program was found.
     */
    private suspend fun setPreviewOapAsActive() {
        optionalAppProgramToPreview?.let { program ->
            remoteControlManager.whileStarted {
                addOptionalProgram(program)
                setActiveProgram(program)
            }
        }
    }

    override fun closeModal() {
        coroutineScope.launchCatching {
            // Undoes setPreviewOapAsActive in reverse order: first restore the earlier program,
            // then remove the previewed one.
            remoteControlManager.whileStarted {
                resetEqualizerSteps()
                revertToPreviouslyActiveProgram()
                optionalAppProgramToPreview?.let { removeOptionalProgram(it) }
                logAnalytics(Event.oapCancel)
            }
        }
        super.closeModal()
    }

    /**
     * Matches by program type, not id: if any activatable program shares the previous program's
     * type, the previous one is restored; otherwise the first automatic program is used; with
     * neither, nothing is activated.
     */
    internal suspend fun revertToPreviouslyActiveProgram() {
        val activatablePrograms = remoteControlManager.activatablePrograms.first()
        // Falls back to the automatic program when the previous one can no longer be activated
        val programToActive = (if (previouslyActiveProgram != null &&
            activatablePrograms.any { it.programType == previouslyActiveProgram!!.programType }
        ) previouslyActiveProgram else null) ?: activatablePrograms.firstOrNull { it.isAutomaticProgram() }

        programToActive?.let { remoteControlManager.whileStarted { setActiveProgram(programToActive) } }
    }

    /**
     * Logs nothing without a preview program; otherwise tags the event with the program's original
     * name and instance number.
     */
    internal fun logAnalytics(eventToLog: Event) {
        optionalAppProgramToPreview?.let { program ->
            val eventBuilder = analyticsLogger.makeEventBuilder().apply {
                withString(
                    Parameter.program,
                    program.getOriginalProgramNameWithInstanceNumber(programNameTranslationManager),
                )
            }
            analyticsLogger.logEvent(eventToLog, eventBuilder)
        }
    }

    /**
     * Lets callers supply only the coroutine scope; all other dependencies are injected.
     */
    @AssistedFactory
    interface Factory {
        fun create(coroutineScope: CoroutineScope): OptionalAppProgramPreviewState
    }
}
