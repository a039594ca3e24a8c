/*
 * Maps each common log level one to one onto its SDK counterpart, for passing levels into the SDK
 * logger.
 */
package com.galvemex.mobileapps.platformabstraction.logging.impl

import com.galvemex.platformabstraction.logging.LogLevel as LogLevelSdk

/**
 * The when has no else branch, so adding a common level stops compilation until it is mapped both
 * here and in toLogLevel.
 */
internal fun com.galvemex.mobileapps.platformabstraction.LogLevel.toLogLevelSdk(): LogLevelSdk =
    when (this) {
        com.galvemex.mobileapps.platformabstraction.LogLevel.ERROR -> LogLevelSdk.ERROR
        com.galvemex.mobileapps.platformabstraction.LogLevel.WARNING -> LogLevelSdk.WARNING
        com.galvemex.mobileapps.platformabstraction.LogLevel.INFO -> LogLevelSdk.INFO
        com.galvemex.mobileapps.platformabstraction.LogLevel.DEBUGGING -> LogLevelSdk.DEBUGGING
        com.galvemex.mobileapps.platformabstraction.LogLevel.VERBOSE -> LogLevelSdk.VERBOSE
    }
