/*
 * Helpers that run code on a Handler's looper thread, either inline or queued, and check that the
 * caller is on that thread.
 */
package com.galvemex.health.utils

import android.os.Handler
import android.os.Looper
import com.galvemex.health.logger.logE
import com.galvemex.health.logger.debugging.DebugMessage
import kotlinx.coroutines.android.asCoroutineDispatcher
import kotlinx.coroutines.runBlocking

private const val TAG = "HandlerExtension"

/**
 * Runs inline when already on the handler's looper thread; otherwise queues the block and returns
 * before it runs.
 */
fun Handler.asyncCond(runnable: () -> Unit) {
    if (looper == Looper.myLooper()) runnable() else post(runnable)
}

// Runs the callable on the handler's thread and blocks the caller until it returns.
fun <T> Handler.syncCond(callable: () -> T): T = runBlocking(asCoroutineDispatcher().immediate) { callable() }

/**
 * Only logs an error on a mismatch; it neither throws nor stops the caller.
 */
fun Handler.assertIsCurrent() {
    if (looper != Looper.myLooper()) {
        logE(TAG, DebugMessage.publicMessage("Handler.assertIsCurrent() failed, current looper in use is from another thread."))
    }
}
