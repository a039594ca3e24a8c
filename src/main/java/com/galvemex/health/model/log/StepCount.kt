/*
 * Step counts add and scale level by level, and the three levels summed give the total that the
 * zero test uses.
 */
package com.galvemex.health.model.log

/**
 * Steps per activity level.
 */
data class StepCount(
    val lowActivity: Int,
    val mediumActivity: Int,
    val highActivity: Int,
) : HealthValue<StepCount> {
    val total: Int get() = lowActivity + mediumActivity + highActivity

    override fun plus(other: StepCount) = StepCount(
        lowActivity + other.lowActivity,
        mediumActivity + other.mediumActivity,
        highActivity + other.highActivity,
    )

    /**
     * Each level rounds on its own, so (1, 1, 1) at ratio 0.5 gives (1, 1, 1), a total of 3, where
     * the scaled total 1.5 would round to 2.
     */
    override fun multiply(ratio: Double) = StepCount(
        lowActivity.scaled(ratio),
        mediumActivity.scaled(ratio),
        highActivity.scaled(ratio),
    )

    override fun isZeroValue() = total == 0
}
