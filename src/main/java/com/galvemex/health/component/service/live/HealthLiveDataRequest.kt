package com.galvemex.health.component.service.live

import com.galvemex.health.MetricType
import com.galvemex.health.component.exception.HealthException
import java.time.LocalDate
import java.time.ZoneId
import java.util.Date

/**
 * A request for live values of a metric: read every [frequency] seconds (once for 0), since
 * [from], and combined over the devices or per device.
 */
data class HealthLiveDataRequest(
    val type: MetricType,
    val isCombined: Boolean,
    val frequency: Double,
    val from: Date,
) {
    val isSingleShot: Boolean get() = frequency <= 0.0

    /**
     * Defaults to a single reading since the start of today, combined over the devices.
     */
    class Builder(private val type: MetricType) {
        private var isCombined = true
        private var frequency = 0.0
        private var from: Date = Date.from(LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant())

        fun setIsCombined(isCombined: Boolean) = apply { this.isCombined = isCombined }

        fun setFrequency(frequency: Double) = apply { this.frequency = frequency }

        fun setFrequency(frequency: Int) = setFrequency(frequency.toDouble())

        fun setFrom(from: Date) = apply { this.from = from }

        fun build() = HealthLiveDataRequest(type, isCombined, frequency, from)
    }
}

/** A combined live value needs a connected phone-ear device and none is. */
class NoPhoneEarDeviceException : HealthException("No phone-ear device is connected")
