/*
 * Exposes the advanced-controls preview sheet state by extending the shared preview view model and
 * passing it every dependency plus the dialog fragment supplied at creation. The title tracks the
 * active program from the remote control manager. Saving only launches the inherited
 * persistChanges call. The host analytics label and the non-volatile flag are fixed values.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.advancedcontrol

import android.content.Context

import androidx.fragment.app.DialogFragment

import com.galvemex.mobileapps.analytics.AnalyticsLogger
import com.galvemex.mobileapps.application.XDomainEqualizerService
import com.galvemex.mobileapps.application.remotecontrol.RemoteControlManager
import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.common.ext.stateInWhileSubscribed
import com.galvemex.mobileapps.userinterface.common.programhelper.ProgramNameTranslationManager
import com.galvemex.mobileapps.userinterface.remotecontrol.RemoteControlValueUpdateLogHelper
import com.galvemex.mobileapps.userinterface.remotecontrol.advancedcontrol.equalizer.EqualizerViewModel
import com.galvemex.mobileapps.userinterface.remotecontrol.optionalprograms.common.AdvancedSettingsOAPPreviewViewModel
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.programselection.getOriginalProgramNameWithInstanceNumber

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map

class AdvancedSettingsViewModel @AssistedInject constructor(
  private val programNameTranslationManager: ProgramNameTranslationManager,
  private val context: Context,
  equalizerViewModel: EqualizerViewModel,
  equalizerService: XDomainEqualizerService,
  private val remoteControlManager: RemoteControlManager,
  analyticsLogger: AnalyticsLogger,
  logHelper: RemoteControlValueUpdateLogHelper,
  @Assisted previewDialogFragmentSheet: DialogFragment
) : AdvancedSettingsOAPPreviewViewModel(
  equalizerViewModel,
  equalizerService,
  remoteControlManager,
  analyticsLogger,
  logHelper,
  previewDialogFragmentSheet
) {

  /**
   * Dependency injection supplies every constructor argument except the dialog fragment, which
   * callers pass to create.
   */
  @AssistedFactory
  interface Factory {
    fun create(
      previewDialogFragmentSheet: DialogFragment
    ): AdvancedSettingsViewModel
  }

  /**
   * The custom getter builds a new StateFlow on each access, so collectors should keep one
   * reference. It starts as an empty string, and each active program is formatted into the title
   * string; a null program passes null as the format argument.
   */
  override val previewTitleText: StateFlow<String>
    get() = remoteControlManager.activeProgram.map { activeProgram ->
      context.resources.getString(
        R.string.advancedcontrol_title,
        activeProgram?.getOriginalProgramNameWithInstanceNumber(programNameTranslationManager)
      )
    }.stateInWhileSubscribed(viewModelScope, "")

  /**
   * Returns right away; persistence runs in viewModelScope, so clearing the view model cancels a
   * save that is still running.
   */
  override fun onSaveButtonClicked() {
    viewModelScope.launch {
      persistChanges()
    }
  }

  override var hostAnalyticsString: String = "advanced_controls"

  /**
   * Marks these settings as non-volatile for the base class.
   */
  override var isVolatile: Boolean = false
}
