/*
 * Runs a network call on the IO dispatcher. Any Exception is reported to Crashlytics and then
 * rethrown, so callers still see the failure.
 */
package com.galvemex.mobileapps.userinterface.common.utility

import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun <T> networkOperation(block: suspend () -> T): T =
    withContext(Dispatchers.IO) {
        try {
            block()
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            throw e
        }
    }
