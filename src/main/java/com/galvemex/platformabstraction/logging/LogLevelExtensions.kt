/*
 * The when must cover all five entries, so a new LogLevel entry will not compile until it is
 * mapped here.
 */
package com.galvemex.platformabstraction.logging

import android.util.Log

/**
 * The android.util.Log priority of this level.
 */
fun LogLevel.toLog(): Int = when (this) {
    LogLevel.ERROR -> Log.ERROR
    LogLevel.WARNING -> Log.WARN
    LogLevel.INFO -> Log.INFO
    LogLevel.DEBUGGING -> Log.DEBUG
    LogLevel.VERBOSE -> Log.VERBOSE
}
