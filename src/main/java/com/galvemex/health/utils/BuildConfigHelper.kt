package com.galvemex.health.utils

/**
 * Build flags of the health library. This is a release build, so personal data and serial
 * numbers are redacted in logs and toString output.
 */
internal object BuildConfigHelper {
    const val DEBUG: Boolean = false
}
