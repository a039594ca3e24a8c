/*
 * Maps double tap actions both ways between the public SDK and the component module. The constants
 * match one to one and differ only in underscores, so a round trip returns the starting value.
 */
package com.galvemex.mobilesdk.services.configuration.doubletapcontrol.internal

import com.galvemex.mobilesdk.services.configuration.DoubleTapAction
import com.galvemex.nativemonitoring.services.configuration.doubletapcontrol.doubletapaction.DoubleTapAction as CompDoubleTapAction

/**
 * Mapping from public SDK DoubleTapAction to CompDoubleTapAction
 */
internal fun DoubleTapAction.toCompDoubleTapAction(): CompDoubleTapAction =
    when (this) {
        // Public names drop the underscores used by the component enum.
        DoubleTapAction.NONE -> CompDoubleTapAction.NONE
        DoubleTapAction.STREAMPAUSERESUME -> CompDoubleTapAction.STREAM_PAUSE_RESUME
        DoubleTapAction.VOICEASSISTANT -> CompDoubleTapAction.VOICE_ASSISTANT
    }

/**
 * Mapping from CompDoubleTapAction to public SDK DoubleTapAction
 */
internal fun CompDoubleTapAction.toDoubleTapAction(): DoubleTapAction =
    when (this) {
        // Inverse of the mapping above, branch for branch.
        CompDoubleTapAction.NONE -> DoubleTapAction.NONE
        CompDoubleTapAction.STREAM_PAUSE_RESUME -> DoubleTapAction.STREAMPAUSERESUME
        CompDoubleTapAction.VOICE_ASSISTANT -> DoubleTapAction.VOICEASSISTANT
    }
