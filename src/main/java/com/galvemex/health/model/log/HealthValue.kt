package com.galvemex.health.model.log

/**
 * A logged health value. Values of one type add up over intervals, scale with the share of an
 * interval that is taken, and can tell whether they hold nothing.
 */
interface HealthValue<T : HealthValue<T>> {
    operator fun plus(other: T): T

    fun multiply(ratio: Double): T

    fun isZeroValue(): Boolean
}

internal fun Int.scaled(ratio: Double): Int = Math.round(this * ratio).toInt()
