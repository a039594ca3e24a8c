/*
 * Builds an analytics event for an adjusted control. The adjustment type picks the event name,
 * while the host and the active program name are sent as string parameters. For example,
 * ReduceNoise adjusted from VOLUME_CONTROL sends reduce_noise_slider_adjusted with value
 * volume_control.
 */
package com.galvemex.mobileapps.userinterface

import com.galvemex.mobileapps.analytics.DefinedAnalyticsEvent
import com.galvemex.mobileapps.analytics.impl.Parameter

class NewAdjustmentValueEvent(
    adjustmentType: AdjustmentType,
    host: Host,
    activeProgramName: String,
) : DefinedAnalyticsEvent(adjustmentType.eventName, {
    withString(Parameter.value, host.stringValue)
    withString(Parameter.program, activeProgramName)
}) {
    enum class AdjustmentType(val eventName: String) {
        MicFocus("mic_focus_slider_adjusted"),
        EnhanceSpeech("enhance_speech_slider_adjusted"),
        ReduceNoise("reduce_noise_slider_adjusted"),
        AmbientBalance("ambient_balance_slider_adjusted"),
        TinnitusMasker("tinnitus_masker_slider_adjusted"),
        Equalizer("equalizer_adjusted"),
        DnnNoiseReduction("dnn_noise_reduction_adjusted"),
    }

    // The stringValue, not the enum constant's name, is what goes into the value parameter.
    enum class Host(val stringValue: String) {
        ADVANCED_CONTROLS("advanced_controls"),
        OAP_PREVIEW("oap_preview"),
        VOLUME_CONTROL("volume_control"),
    }
}
