package com.galvemex.health.logger.debugging

/**
 * Receives the health component's debug output. The component hands over each line with its
 * private parts already redacted according to the build, so an implementation only routes it.
 */
interface DebugLogger {
    fun debug(tag: String, message: String)
    fun info(tag: String, message: String)
    fun warning(tag: String, message: String)
    fun error(tag: String, message: String)
}
