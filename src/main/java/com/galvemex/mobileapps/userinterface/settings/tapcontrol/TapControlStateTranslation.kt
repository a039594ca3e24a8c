/*
 * Maps SDK tap settings to localized labels through the given Context. Each when has no else
 * branch, so a new DoubleTapAction or TapSensitivity value will not compile until it gets a label
 * here.
 */
package com.galvemex.mobileapps.userinterface.settings.tapcontrol

import android.content.Context
import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobilesdk.services.configuration.DoubleTapAction
import com.galvemex.mobilesdk.services.configuration.TapSensitivity

fun translateTapGestureType(doubleTapAction: DoubleTapAction, context: Context): String {
    return when (doubleTapAction){
        DoubleTapAction.NONE -> context.getString(R.string.tap_control_custom_actions_page_off)
        DoubleTapAction.VOICEASSISTANT -> context.getString(R.string.tap_control_custom_actions_page_voice_assistant)
        DoubleTapAction.STREAMPAUSERESUME -> context.getString(R.string.tap_control_custom_actions_page_toggle_steaming)
    }
}

fun translateTapSensitivity(tapSensitivity: TapSensitivity, context: Context): String{
    return when (tapSensitivity){
        // Note the pairing: LOW uses the firm label and HIGH uses the light label, not strings
        // named low and high.
        TapSensitivity.LOW -> context.getString(R.string.tap_control_tap_sensitivity_page_firm)
        TapSensitivity.MEDIUM -> context.getString(R.string.tap_control_tap_sensitivity_page_medium)
        TapSensitivity.HIGH -> context.getString(R.string.tap_control_tap_sensitivity_page_light)
    }
}
