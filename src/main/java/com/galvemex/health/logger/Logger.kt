/*
 * Log lines enter through the logD/logI/logW/logE helpers, which all call log. log joins a call's
 * messages, redacts non-public parts outside debug builds and passes the text to the host logger
 * at the matching level. That host logger is the only shared state, and setLogger replaces it at
 * any time.
 */
package com.galvemex.health.logger

import com.galvemex.health.logger.debugging.DebugLogger
import com.galvemex.health.logger.debugging.DebugMessage
import com.galvemex.health.utils.BuildConfigHelper
import com.galvemex.health.utils.RedactionUtils

/**
 * Forwards the component's log lines to the [DebugLogger] set by the host. Without one, lines are
 * dropped.
 */
object Logger {
    /**
     * Volatile, so a logger set on one thread is seen by log calls on other threads.
     */
    @Volatile
    private var logger: DebugLogger? = null

    fun setLogger(logger: DebugLogger?) {
        this.logger = logger
    }

    internal enum class Level { DEBUG, INFO, WARNING, ERROR }

    internal fun log(level: Level, tag: String, messages: Array<out DebugMessage>) {
        // Read once into a local, so a concurrent setLogger cannot swap the target mid-call; with
        // no logger the messages are not even rendered.
        val target = logger ?: return
        // Parts are joined with no separator, e.g. "a" and "b" give "ab", so callers supply their
        // own spacing.
        val text = messages.joinToString("") { it.text() }
        when (level) {
            Level.DEBUG -> target.debug(tag, text)
            Level.INFO -> target.info(tag, text)
            Level.WARNING -> target.warning(tag, text)
            Level.ERROR -> target.error(tag, text)
        }
    }

    // Public parts are always shown; private parts and serial numbers only in debug builds.
    private fun DebugMessage.text(): String =
        if (BuildConfigHelper.DEBUG || privacy == DebugMessage.Privacy.PUBLIC) message else RedactionUtils.REDACTED_STRING
}

/**
 * Single-message overloads wrap the message in an array; the vararg forms pass theirs straight
 * through.
 */
internal fun logD(tag: String, message: DebugMessage) = Logger.log(Logger.Level.DEBUG, tag, arrayOf(message))

internal fun logD(tag: String, vararg messages: DebugMessage) = Logger.log(Logger.Level.DEBUG, tag, messages)

internal fun logI(tag: String, message: DebugMessage) = Logger.log(Logger.Level.INFO, tag, arrayOf(message))

internal fun logI(tag: String, vararg messages: DebugMessage) = Logger.log(Logger.Level.INFO, tag, messages)

internal fun logW(tag: String, message: DebugMessage) = Logger.log(Logger.Level.WARNING, tag, arrayOf(message))

internal fun logW(tag: String, vararg messages: DebugMessage) = Logger.log(Logger.Level.WARNING, tag, messages)

internal fun logE(tag: String, message: DebugMessage) = Logger.log(Logger.Level.ERROR, tag, arrayOf(message))

internal fun logE(tag: String, vararg messages: DebugMessage) = Logger.log(Logger.Level.ERROR, tag, messages)
