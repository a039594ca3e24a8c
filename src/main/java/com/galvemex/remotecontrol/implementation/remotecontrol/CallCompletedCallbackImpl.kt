package com.galvemex.remotecontrol.implementation.remotecontrol

import com.galvemex.remotecontrol.CallCompletedCallback

/**
 * Implementation of [CallCompletedCallback] passing the call to the given lambda.
 *
 * @param onCompleted Lambda called when the method is complete.
 */
internal data class CallCompletedCallbackImpl(private val onCompleted: (() -> Unit)?) : CallCompletedCallback {
    /**
     * A null lambda makes completion a no-op, so callers without a follow-up action can pass null.
     */
    override fun completed() {
        onCompleted?.invoke()
    }
}
