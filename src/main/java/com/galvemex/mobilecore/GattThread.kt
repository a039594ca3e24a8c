/*
 * Starts a named HandlerThread as soon as it is constructed and exposes a Handler bound to its
 * looper for posting GATT work.
 */
package com.galvemex.mobilecore

import android.os.Handler
import android.os.HandlerThread
import com.galvemex.mobilecore.loggers.Logger
import com.galvemex.mobilecore.loggers.d

/**
 * Dedicated [HandlerThread] used as GATT callback thread.
 */
class GattThread(logger: Logger) : HandlerThread("MobileCore GattCallback thread") {

    /**
     * [Handler] to schedule work on the GATT thread.
     */
    val handler: Handler

    init {
        // Start thread and prepare for work
        start()
        logger.d { "$name started (ID: $id)" }
        // Follows start(); HandlerThread.getLooper blocks until the new thread has prepared its
        // looper.
        handler = Handler(this.looper)
    }
}
