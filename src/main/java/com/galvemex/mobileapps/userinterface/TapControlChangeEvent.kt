/*
 * Maps the chosen double-tap action to the analytics event name it is reported under; the
 * exhaustive when forces a name for every DoubleTapAction value.
 */
package com.galvemex.mobileapps.userinterface

import com.galvemex.mobileapps.analytics.DefinedAnalyticsEvent
import com.galvemex.mobilesdk.services.configuration.DoubleTapAction

class TapControlChangeEvent(doubleTapAction: DoubleTapAction) : DefinedAnalyticsEvent(
    eventName = when (doubleTapAction) {
        DoubleTapAction.STREAMPAUSERESUME -> "tc_pause_resume_streaming"
        DoubleTapAction.VOICEASSISTANT -> "tc_voice_assistant"
        DoubleTapAction.NONE -> "tc_off"
    }
)
