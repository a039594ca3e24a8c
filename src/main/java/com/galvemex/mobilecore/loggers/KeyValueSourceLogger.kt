/*
 * Routes the encrypted store's error reports, and a migration notice, into the mobile core's
 * Logger under the KeyValueSource: tag.
 */
package com.galvemex.mobilecore.loggers

import javax.inject.Inject

/**
 * Logs for the encrypted key-value store of the mobile core.
 */
class KeyValueSourceLogger @Inject constructor(
    private val mobileCoreLogger: Logger,
) : com.galvemex.encrypted.Logger {
    override fun logError(message: String, throwable: Throwable) {
        // Only the throwable's message is kept, not its stack trace.
        mobileCoreLogger.e { "$TAG $message: ${throwable.message}" }
    }

    fun logMigrationNeeded() {
        mobileCoreLogger.i { "$TAG Stored values found, migrating them to the key-value store" }
    }

    private companion object {
        const val TAG = "KeyValueSource:"
    }
}
