package com.galvemex.health.model.log

/**
 * Energy expenditure: normal (activity) and resting energy, and the automatic and manual exercise
 * minutes. Active energy is the normal part unless given; the total adds resting and active.
 */
data class Energy(
    val normal: Int,
    val resting: Int,
    val exerciseAutomatic: Int,
    val exerciseManual: Int,
    val active: Int = normal,
) : HealthValue<Energy> {
    val total: Int get() = resting + active

    override fun plus(other: Energy) = Energy(
        normal + other.normal,
        resting + other.resting,
        exerciseAutomatic + other.exerciseAutomatic,
        exerciseManual + other.exerciseManual,
        active + other.active,
    )

    override fun multiply(ratio: Double) = Energy(
        normal.scaled(ratio),
        resting.scaled(ratio),
        exerciseAutomatic.scaled(ratio),
        exerciseManual.scaled(ratio),
        active.scaled(ratio),
    )

    override fun isZeroValue() = normal == 0 && resting == 0 && exerciseAutomatic == 0 && exerciseManual == 0 && active == 0
}
