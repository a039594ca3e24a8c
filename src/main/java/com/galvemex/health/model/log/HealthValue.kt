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

/** What is left of this value after [other] is taken away, field by field. */
operator fun <T : HealthValue<T>> T.minus(other: T): T = plus(other.multiply(-1.0))

internal fun Int.scaled(ratio: Double): Int = Math.round(this * ratio).toInt()
