package com.galvemex.mobileapps.application.monitoring.data

/**
 * Domain model
 */
data class HiUsage(
    val environmentCategory: EnvironmentCategory,
    val soundCategory: SoundCategory
)
