/*
 * Queues actions on the main looper, so even a main-thread caller sees them run later.
 */
package com.galvemex.mobileapps.userinterface.common.utility

import android.os.Handler
import android.os.Looper

/**
 * Runs work on the main thread.
 */
object ThreadHelper {
    private val mainHandler = Handler(Looper.getMainLooper())

    @JvmStatic
    fun postOnMainThread(action: () -> Unit) {
        mainHandler.post(action)
    }
}
