/*
 * Walking and running distance are added and scaled apart, each rounded to a whole number, and the
 * value is zero only when both parts are zero.
 */
package com.galvemex.health.model.log

/**
 * Walked and run distance.
 */
data class Distance(
    val walkingDistance: Int,
    val runningDistance: Int,
) : HealthValue<Distance> {
    override fun plus(other: Distance) =
        Distance(walkingDistance + other.walkingDistance, runningDistance + other.runningDistance)

    /**
     * Each part rounds on its own, so (3, 3) at ratio 0.5 gives (2, 2).
     */
    override fun multiply(ratio: Double) = Distance(walkingDistance.scaled(ratio), runningDistance.scaled(ratio))

    override fun isZeroValue() = walkingDistance == 0 && runningDistance == 0
}
