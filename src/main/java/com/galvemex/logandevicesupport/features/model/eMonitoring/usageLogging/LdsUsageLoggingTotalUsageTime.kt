/*
 * Carries a total usage duration in seconds, mapped to the JSON key TotalSecondsOfUsage.
 */
package com.galvemex.logandevicesupport.features.model.eMonitoring.usageLogging

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LdsUsageLoggingTotalUsageTime(
    @SerialName("TotalSecondsOfUsage")
    val totalSecondsOfUsage: Long
)
