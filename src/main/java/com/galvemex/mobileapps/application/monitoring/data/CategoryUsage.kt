package com.galvemex.mobileapps.application.monitoring.data

/**
 * Domain model - Usage of all programs within a category
 */
data class CategoryUsage(
    val programs: List<ProgramUsage>
)
