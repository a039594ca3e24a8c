package com.galvemex.mobilesdk.common

/**
 * A value range from [min] to [max] with [steps] steps.
 */
data class Range<T>(private val minValue: T, private val maxValue: T, val steps: Int) {
    val min: T get() = minValue
    val max: T get() = maxValue
}
