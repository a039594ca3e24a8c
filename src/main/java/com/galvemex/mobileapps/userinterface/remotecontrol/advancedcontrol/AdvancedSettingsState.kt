/*
 * Runs the live (non-preview) advanced-controls screen on top of the shared
 * AdvancedSettingsOAPPreviewState logic, using the real remote-control manager. The title follows
 * the active program: each program emission becomes a localized title, exposed as a StateFlow that
 * starts empty while it has subscribers. Saving launches persistChanges in the injected scope, so
 * the work runs after the click returns but ends with that scope. Instances come from the assisted
 * Factory, which supplies only the coroutine scope.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.advancedcontrol

import android.content.Context
import com.galvemex.mobileapps.analytics.AnalyticsLogger
import com.galvemex.mobileapps.application.remotecontrol.RemoteControlManager
import com.galvemex.mobileapps.application.util.stateInWhileSubscribed
import com.galvemex.mobileapps.userinterface.NewAdjustmentValueEvent
import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.common.programhelper.ProgramNameTranslationManager
import com.galvemex.mobileapps.userinterface.remotecontrol.RemoteControlValueUpdateLogHelper
import com.galvemex.mobileapps.userinterface.remotecontrol.optionalprograms.common.AdvancedSettingsOAPPreviewState
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.programselection.getOriginalProgramNameWithInstanceNumber
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class AdvancedSettingsState @AssistedInject constructor(
    private val programNameTranslationManager: ProgramNameTranslationManager,
    private val context: Context,
    private val remoteControlManager: RemoteControlManager,
    analyticsLogger: AnalyticsLogger,
    logHelper: RemoteControlValueUpdateLogHelper,
    @Assisted private val coroutineScope: CoroutineScope
) :
    AdvancedSettingsOAPPreviewState(
        remoteControlManager,
        analyticsLogger,
        logHelper,
        coroutineScope
    ) {
    /**
     * Reports this state as live settings rather than a preview.
     */
    override val isPreview = false

    /**
     * Adjustment events from this screen are tagged with the advanced-controls host.
     */
    override val analyticsHost = NewAdjustmentValueEvent.Host.ADVANCED_CONTROLS

    override var isVolatile: Boolean = false

    override val previewTitleText: StateFlow<String>
        get() = remoteControlManager.activeProgram.map {
            context.resources.getString(
                R.string.advancedcontrol_title,
                it?.getOriginalProgramNameWithInstanceNumber(programNameTranslationManager)
            )
        }.stateInWhileSubscribed(
            scope = coroutineScope,
            initialValue = ""
        )

    override fun onSaveButtonClicked() {
        // persistChanges runs as a coroutine in the injected scope, so its lifetime and failures
        // follow that scope.
        coroutineScope.launch { persistChanges() }
    }

    /**
     * Only the scope is passed at creation; the other constructor arguments come from injection.
     */
    @AssistedFactory
    interface Factory {
        fun create(
            coroutineScope: CoroutineScope
        ): AdvancedSettingsState
    }
}
