package com.galvemex.mobilesdk.services.monitoring.hiusage

/**
 * Usage statistics of the hearing instrument classifier classes by environment.
 *
 * @property conversationInQuiet [CategoryUsage] for conversation in quiet.
 * @property conversationInNoise [CategoryUsage] for conversation in noise.
 * @property otherSituations [CategoryUsage] for the other situations.
 */
data class EnvironmentCategory(
    val conversationInQuiet: CategoryUsage,
    val conversationInNoise: CategoryUsage,
    val otherSituations: CategoryUsage,
)
