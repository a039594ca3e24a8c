/*
 * Describes a speech enhancement slider for previews. Its title, start label and end label are
 * string resource ids, and forceLeftToRight is true. valueFlow starts at 0.5, and the empty
 * onValueChanged and onPressedChanged leave it there no matter what happens in the preview.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.optionalprograms.common.composables

import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.remotecontrol.optionalprograms.common.AdvancedSettingsOAPPreviewState

import kotlinx.coroutines.flow.MutableStateFlow

@Suppress("EmptyFunctionBlock")
internal class PreviewSpeechEnhancementSliderState : AdvancedSettingsOAPPreviewState.SliderState {
    override val titleStringId: Int = R.string.advancedcontrol_speech_enhancement_title
    override val startLabelStringId: Int = R.string.advancedcontrol_zero
    override val endLabelStringId: Int = R.string.advancedcontrol_hundred
    override val forceLeftToRight: Boolean = true
    override val valueFlow: MutableStateFlow<Float> = MutableStateFlow(.5f)

    override fun onValueChanged(newValue: Float) {}

    override fun onPressedChanged(isPressed: Boolean) {}
}
