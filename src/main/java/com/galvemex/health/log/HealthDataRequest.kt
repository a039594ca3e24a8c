package com.galvemex.health.log

import com.galvemex.health.MetricType
import com.galvemex.health.common.DateInterval
import com.galvemex.health.utils.BuildConfigHelper
import java.util.Date

/**
 * Data class that represents a request to obtain data for a
 * metric in a given interval and for a list of devices.
 *
 * Use the [HealthDataRequest.Builder] class to construct a [HealthDataRequest].
 *
 * Note: This object may classify as DeviceRelatedData, but it does not contain actual data
 */
data class HealthDataRequest(
    val type: MetricType,
    val start: Date,
    val end: Date,
    val devices: Set<String>,
    val isUnboundTimeRange: Boolean
) {

    val interval: DateInterval
        get() = DateInterval.create(start, end)

    /**
     * Defaults to an unbound request running from the epoch to the moment the builder was created.
     */
    class Builder {
        private val type: MetricType
        private var start: Date = Date(0L)
        private var end: Date = Date()
        private var devices: MutableSet<String> = mutableSetOf()
        private var isUnboundTimeRange = true

        internal constructor(type: MetricType) {
            this.type = type
        }

        // Adds to any devices already set, so repeated calls accumulate rather than replace.
        fun devices(devices: Set<String>): Builder {
            this.devices.addAll(devices)
            return this
        }

        fun setTimeRange(start: Date, end: Date): Builder {
            this.isUnboundTimeRange = false
            this.start = start
            this.end = end
            return this
        }

        fun build(): HealthDataRequest {
            return HealthDataRequest(
                type = type,
                start = start,
                end = end,
                devices = devices.toSet(),
                isUnboundTimeRange = isUnboundTimeRange
            )
        }
    }

    override fun toString(): String {
        // Device identifiers are printed only in debug builds; otherwise they are shown as
        // REDACTED.
        val s = if (BuildConfigHelper.DEBUG) {
            devices.joinToString()
        } else {
            "REDACTED"
        }
        return "HealthDataRequest(type=$type, start=$start, end=$end, devices=$s, isUnboundTimeRange=$isUnboundTimeRange)"
    }

    internal fun toBuilder(): Builder =
        Builder(type).also {
            it.devices(this.devices)
            // An unbound request stays unbound, but its end becomes the new builder's creation
            // time.
            if (!isUnboundTimeRange) {
                it.setTimeRange(this.start, this.end)
            }
        }
}
