package com.galvemex.health.utils

object RedactionUtils {
    const val REDACTED_STRING = "REDACTED"

    /**
     * Outside debug builds the whole string is replaced, not just part of it.
     */
    internal fun String.redactIfNeeded() = if (BuildConfigHelper.DEBUG) this else REDACTED_STRING
}
