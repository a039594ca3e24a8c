/*
 * Holds one boot-time record keyed by boot cycle id and sequence number; all three keys are
 * required on decode.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SchemasMobileSdkHealthUsagePeriodUnixTimeOfBootTable110UsagePeriodUnixTimeOfBootItem(
    @SerialName(value = "BootCycleId") val bootCycleId: Long,
    @SerialName(value = "SequenceNumber") val sequenceNumber: Int,
    @SerialName(value = "UsagePeriodUnixTimeOfBoot") val usagePeriodUnixTimeOfBoot: SchemasMobileSdkHealthUsagePeriodUnixTimeOfBootTable110UsagePeriodUnixTimeOfBootItemUsagePeriodUnixTimeOfBoot,
)
