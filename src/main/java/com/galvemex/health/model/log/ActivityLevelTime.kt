/*
 * Adds and scales per-level times field by field through one shared list view of the fields.
 */
package com.galvemex.health.model.log

/**
 * Time per activity level and body position, in seconds.
 */
data class ActivityLevelTime(
    val noActivity: Int,
    val lowActivity: Int,
    val mediumActivity: Int,
    val highActivity: Int,
    val offBodyDetection: Int,
    val recumbentPosition: Int,
    val uprightPosition: Int,
) : HealthValue<ActivityLevelTime> {
    /**
     * This order must match the indexes used in of; both follow constructor order.
     */
    private val values get() = listOf(noActivity, lowActivity, mediumActivity, highActivity, offBodyDetection, recumbentPosition, uprightPosition)

    /**
     * zip pairs fields by position, e.g. lowActivity 10 plus 5 gives 15.
     */
    override fun plus(other: ActivityLevelTime) = of(values.zip(other.values) { a, b -> a + b })

    override fun multiply(ratio: Double) = of(values.map { it.scaled(ratio) })

    /**
     * Zero only when every field, position times included, is 0.
     */
    override fun isZeroValue() = values.all { it == 0 }

    private fun of(v: List<Int>) = ActivityLevelTime(v[0], v[1], v[2], v[3], v[4], v[5], v[6])
}
