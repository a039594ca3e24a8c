/*
 * Translates the configuration's double tap action into the generated TapGestureAction, matching
 * each value by name; because the when is exhaustive, a new action will not compile until it is
 * mapped.
 */
package com.galvemex.nativemonitoring.common.internal.extensions

import com.galvemex.communicationtypes.generated.TapGestureAction
import com.galvemex.nativemonitoring.services.configuration.doubletapcontrol.doubletapaction.DoubleTapAction

internal fun DoubleTapAction.toTapGestureAction(): TapGestureAction =
    when (this) {
        DoubleTapAction.NONE -> TapGestureAction.NONE
        DoubleTapAction.STREAM_PAUSE_RESUME -> TapGestureAction.STREAM_PAUSE_RESUME
        DoubleTapAction.VOICE_ASSISTANT -> TapGestureAction.VOICE_ASSISTANT
    }
