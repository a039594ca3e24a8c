/*
 * Returns the value unchanged in debug builds, otherwise a fixed placeholder.
 */
package com.galvemex.health.utils

object RedactionUtils {
    const val REDACTED_STRING = "REDACTED"

    internal fun redactIfNeeded(value: String) = if (BuildConfigHelper.DEBUG) value else REDACTED_STRING
}
