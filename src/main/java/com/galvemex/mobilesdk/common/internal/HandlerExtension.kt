package com.galvemex.mobilesdk.common.internal

import android.os.Handler
import android.os.Looper
import android.util.Log

import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.android.asCoroutineDispatcher

/**
 * Executes the given @work on this Handler:
 * Runs it directly when called on the Handler's looper, otherwise returns after the given @work is added to the Handler's event queue.
 */
internal fun Handler.asyncCond(work: () -> Unit) {
    // On the looper the work runs inline, ahead of messages already queued.
    if (looper == Looper.myLooper()) {
        work()
    } else {
        post {
            work()
        }
    }
}

/**
 * Executes the given @work on this Handler:
 * Blocks until the given @work is processed and returns its return value.
 */
internal fun <T> Handler.syncCond(work: () -> T) = runBlocking(this.asCoroutineDispatcher().immediate) {
    // The immediate dispatcher runs the work in place when already on this looper, so blocking
    // here cannot deadlock the looper waiting on itself.
    work()
}

fun Handler.assertIsCurrent() {
    if (looper != Looper.myLooper()) {
        Log.e(TAG, "Handler.assertIsCurrent() failed, current looper in use is from another thread. This is possibly a bug, please report this error to the GalvemexMobile SDK developers. ", Throwable())
    }
}

@JvmName("asyncCondOn")
internal fun asyncCond(handler: Handler, work: () -> Unit) = handler.asyncCond(work)

@JvmName("syncCondOn")
internal fun <T> syncCond(handler: Handler, work: () -> T) = handler.syncCond(work)
