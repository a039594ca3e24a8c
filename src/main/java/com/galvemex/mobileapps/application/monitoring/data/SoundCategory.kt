package com.galvemex.mobileapps.application.monitoring.data

/**
 * Domain model - Usage of all program types (per selected category type)
 */
data class SoundCategory(
    val conversation: CategoryUsage,
    val noConversation: CategoryUsage,
    val music: CategoryUsage
)
