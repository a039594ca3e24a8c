/*
 * Logs cleanup Results at debug level through PrivacyLogger. A success with stats logs the deleted
 * counts, a null success from a skipped run logs nothing, and a failure logs a public message
 * built from the throwable. The two wrappers differ only in the failure text they supply.
 */
package com.galvemex.mobilesdk.services.connection.internal.storage

import com.galvemex.mobilesdk.common.internal.logging.LogMessage
import com.galvemex.mobilesdk.common.internal.logging.PrivacyLogger
import com.galvemex.mobilesdk.common.internal.logging.Public

internal fun Result<CleanupStats?>.logCleanupOutdatedEventsResult(
    tag: String,
    logger: PrivacyLogger,
) = logResult(tag, logger) { Public("Operation failed: $it") }

internal fun Result<CleanupStats>.logCleanupDiscoveryTerminationEventsResult(
    tag: String,
    logger: PrivacyLogger,
) = logResult(tag, logger) { Public("Can't cleanup discovery termination events: $it") }

/**
 * Result is covariant in its value type, so a Result<CleanupStats> from the discovery-termination
 * cleanup can also be passed to this Result<CleanupStats?> receiver.
 */
internal fun Result<CleanupStats?>.logResult(
    tag: String,
    logger: PrivacyLogger,
    errorMessage: (Throwable) -> LogMessage,
) {
    onSuccess { cleanupStats ->
        cleanupStats?.toLogMessage()?.let { message ->
            logger.debug(tag, message)
        }
    }
    onFailure { error ->
        logger.debug(tag, errorMessage.invoke(error))
    }
}

/**
 * For example, counts of 3, 0 and 0 give "Removed 3 discovery events, 0 pairing events, 0
 * connection events."
 */
internal fun CleanupStats.toLogMessage(): LogMessage {
    return Public(
        "Removed $deletedDiscoveryCount discovery events, " +
            "$deletedPairingCount pairing events, " +
            "$deletedConnectionCount connection events."
    )
}
