/*
 * Sends each HD finder log call to the platform logger at the matching level. The pii overloads
 * all end in one method, which logs at VERBOSE.
 */
package com.galvemex.mobileapps.userinterface.hdfinder.logger

import com.galvemex.hdfinder.logger.AppLogger
import com.galvemex.mobileapps.platformabstraction.LogLevel
import com.galvemex.mobileapps.platformabstraction.PlatformLogger
import javax.inject.Inject

/** The HD finder library's log, written to the platform logger. */
class AppLoggerWrapper @Inject constructor(private val platformLogger: PlatformLogger) : AppLogger {
    override fun i(message: String) = platformLogger.log(LogLevel.INFO, message)

    override fun d(message: String) = platformLogger.log(LogLevel.DEBUGGING, message)

    override fun v(message: String) = platformLogger.log(LogLevel.VERBOSE, message)

    override fun w(message: String) = platformLogger.log(LogLevel.WARNING, message)

    override fun e(message: String) = platformLogger.log(LogLevel.ERROR, message)

    /**
     * Null parts are dropped before joining. A message and a throwable give the message, a
     * newline, then the stack trace. If both are null, the log line is empty.
     */
    override fun e(message: String?, throwable: Throwable?) =
        platformLogger.log(LogLevel.ERROR, listOfNotNull(message, throwable?.stackTraceToString()).joinToString("\n"))

    /**
     * Turns the varargs into a list so both overloads take the same path.
     */
    override fun pii(message: String, vararg piis: Any?) = pii(message, piis.asList())

    /**
     * The values are printed in list form after a space, so pii("id", 3, null) logs "id [3,
     * null]".
     */
    override fun pii(message: String, piis: Collection<Any?>) = platformLogger.log(LogLevel.VERBOSE, "$message $piis")

    /**
     * The throwable goes into the list, so only its toString is logged, not its stack trace.
     */
    override fun pii(message: String, throwable: Throwable) = pii(message, listOf(throwable))
}
