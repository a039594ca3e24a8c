package com.galvemex.mobilesdk.common

import android.os.Handler
import com.galvemex.mobilesdk.common.internal.asyncCond

/**
 * Returned when an observer is registered; [unregister] removes that observer on the handler, then
 * calls its callback there.
 */
class ObserverToken internal constructor(
    private val handler: Handler,
    private val onUnregister: () -> Unit
) {
    fun unregister(onUnregistered: () -> Unit = {}) = handler.asyncCond { onUnregister(); onUnregistered() }
}
