/*
 * Pairs unlock time in seconds with an unlock count, both measured from the last logging reset, as
 * a JSON model.
 */
package com.galvemex.logandevicesupport.features.model.eMonitoring.usageLogging

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LdsUsageLoggingUnlockUsage(
    @SerialName("SecondsOfUnlockTimeSinceLastLoggingReset")
    val secondsOfUnlockTimeSinceLastLoggingReset: Long,
    @SerialName("UnlockCountSinceLastLoggingReset")
    val unlockCountSinceLastLoggingReset: Long
)
