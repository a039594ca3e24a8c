/*
 * Names the interval being logged, by device serial, interval id and logging type; toString passes
 * the serial through RedactionUtils.redactIfNeeded and prints the other fields as they are.
 */
package com.galvemex.health.model

import com.galvemex.health.utils.RedactionUtils

data class CurrentIntervalContext(
    val deviceSerial: String,
    val intervalId: Long,
    val loggingType: LoggingType
) {
    enum class LoggingType {
        INTERVAL, USAGE
    }

    override fun toString(): String {
        return "CurrentIntervalContext(" +
                "deviceSerial=${RedactionUtils.redactIfNeeded(deviceSerial)}, " +
                "intervalId=$intervalId, " +
                "loggingType=$loggingType)"
    }
}
