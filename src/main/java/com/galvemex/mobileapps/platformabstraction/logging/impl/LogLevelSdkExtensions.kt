/*
 * Maps each SDK log level back to its common level, the inverse of toLogLevelSdk, for reading
 * levels out of the SDK logger.
 */
package com.galvemex.mobileapps.platformabstraction.logging.impl

import com.galvemex.platformabstraction.logging.LogLevel as LogLevelSdk

/**
 * With no else branch, a new SDK level stops compilation until it is mapped, which keeps both
 * conversions in step.
 */
internal fun LogLevelSdk.toLogLevel(): com.galvemex.mobileapps.platformabstraction.LogLevel =
    when (this) {
        LogLevelSdk.ERROR -> com.galvemex.mobileapps.platformabstraction.LogLevel.ERROR
        LogLevelSdk.WARNING -> com.galvemex.mobileapps.platformabstraction.LogLevel.WARNING
        LogLevelSdk.INFO -> com.galvemex.mobileapps.platformabstraction.LogLevel.INFO
        LogLevelSdk.DEBUGGING  -> com.galvemex.mobileapps.platformabstraction.LogLevel.DEBUGGING
        LogLevelSdk.VERBOSE -> com.galvemex.mobileapps.platformabstraction.LogLevel.VERBOSE
    }
