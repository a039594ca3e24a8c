package com.galvemex.mobileapps.application.monitoring.data

/**
 * Domain model - Usage of all program types (per selected category type)
 */
data class EnvironmentCategory(
    val conversationInQuiet: CategoryUsage,
    val conversationInNoise: CategoryUsage,
    val otherSituations: CategoryUsage
)
