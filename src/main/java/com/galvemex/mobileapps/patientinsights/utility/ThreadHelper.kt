package com.galvemex.mobileapps.patientinsights.utility

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class ThreadHelper {

    /* Executor used to perform specific tasks in FX response threads. */
    private val executor: ExecutorService = Executors.newSingleThreadExecutor()

    /**
     * Tasks run one at a time, in submission order, on one background thread.
     */
    fun runOnFxResponseThread(runnable: Runnable) {
        executor.execute(runnable)
    }
}
