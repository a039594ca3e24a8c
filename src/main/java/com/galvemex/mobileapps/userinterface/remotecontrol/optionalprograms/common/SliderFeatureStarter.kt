/*
 * Handles a new slider value in two ordered steps: it logs the value with the adjustment type,
 * analytics host, current preview title and the slider's log tag, then passes a
 * SliderFeatureWatcher built from the value, the flag and both setters to the remote-control
 * manager's whileStarted.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.optionalprograms.common

import com.galvemex.mobileapps.application.remotecontrol.RemoteControlActions
import com.galvemex.mobileapps.userinterface.NewAdjustmentValueEvent

private class SliderFeatureStarter(
    private val state: AdvancedSettingsOAPPreviewState,
    private val analyticsAdjustmentType: NewAdjustmentValueEvent.AdjustmentType,
    private val sliderState: AdvancedSettingsOAPPreviewState.SliderStateImpl,
    private val setPersistent: suspend (RemoteControlActions, Double) -> Unit,
    private val setVolatile: suspend (RemoteControlActions, Double) -> Unit
) {
    /**
     * This method does not read volatileValuesChanged; it only passes the flag to the watcher.
     */
    suspend operator fun invoke(value: Double, volatileValuesChanged: Boolean) {
        state.logHelper.logNewSliderValues(
            analyticsAdjustmentType,
            value,
            state.analyticsHost,
            state.previewTitleText.value,
            sliderState.logTag
        )
        state.remoteControlManager.whileStarted(
            SliderFeatureWatcher(volatileValuesChanged, setPersistent, value, setVolatile)
        )
    }
}
