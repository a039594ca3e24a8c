package com.galvemex.nativemonitoring.services.analytics.analyticsprovider

import com.galvemex.nativemonitoring.common.InvalidArgumentReason
import com.galvemex.nativemonitoring.common.MonitoringError

/**
 * The most log items one analytics payload holds; at least 1, else MonitoringError.InvalidArgument
 * is thrown.
 */
class AnalyticsPayloadSize(val value: Int) {
    init {
        requirePositive(value, "Payload size")
    }
}

/**
 * The most log items one device read asks for; at least 1, else MonitoringError.InvalidArgument is
 * thrown.
 */
class AnalyticsReadoutRequestSize(val value: Int = DEFAULT_VALUE) {
    init {
        requirePositive(value, "Readout request size")
    }

    companion object {
        const val DEFAULT_VALUE = 10
    }
}

private fun requirePositive(value: Int, name: String) {
    if (value < 1) {
        throw MonitoringError.InvalidArgument(InvalidArgumentReason.OutOfRange("$name must be at least 1, but was $value"))
    }
}
