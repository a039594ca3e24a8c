/*
 * Pairs two InsightsConfig values: a regular one and one named for demo use.
 */
package com.galvemex.mobileapps.userinterface.common.patient.config

import com.galvemex.mobileapps.patientinsights.InsightsConfig

data class PatientInsightsConfigProvider(
    val insightsConfig: InsightsConfig,
    val demoInsightsConfig: InsightsConfig
)
