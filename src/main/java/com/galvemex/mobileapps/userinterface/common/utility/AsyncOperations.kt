/*
 * Runs suspend calls so that any thrown Exception is logged under the AsyncCall tag and swallowed.
 */
package com.galvemex.mobileapps.userinterface.common.utility

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

suspend fun runCatchingWithLogging(call: suspend () -> Unit) {
    try {
        call()
    } catch (e: Exception) {
        Log.e("AsyncCall", "Failed to call", e)
    }
}

/**
 * If the call throws an Exception, the returned Job and its scope do not fail.
 */
fun CoroutineScope.launchCatching(call: suspend () -> Unit): Job =
    launch {
        runCatchingWithLogging(call)
    }
