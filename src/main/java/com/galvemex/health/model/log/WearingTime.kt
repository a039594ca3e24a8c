/*
 * Wearing time adds, scales with rounding and tests for zero on its single seconds field.
 */
package com.galvemex.health.model.log

/**
 * Time the device was worn, in seconds.
 */
data class WearingTime(val time: Int) : HealthValue<WearingTime> {
    override fun plus(other: WearingTime) = WearingTime(time + other.time)

    override fun multiply(ratio: Double) = WearingTime(time.scaled(ratio))

    override fun isZeroValue() = time == 0

    companion object {
        /**
         * Zero seconds, a starting value for summing.
         */
        val INITIAL = WearingTime(0)
    }
}
