package com.galvemex.mobileapps.patientinsights

/**
 * Which insights features the app offers. The show flags default to shown; a hidden feature is
 * NonExistent for the facades.
 */
data class InsightsConfig(
    val requestPairing: Boolean,
    val hearingTest: Boolean,
    val hearingHealth: Boolean,
    val selfAdjustmentThreshold: Boolean,
    val showInsights: Boolean = true,
    val showRatings: Boolean = true,
    val showCoach: Boolean = true,
    val showSuccessCheck: Boolean = true,
)
