/*
 * Holds one double-tap record with its boot cycle id and sequence number; all keys are required
 * and no uniqueness check applies.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SchemasMobileSdkHealthUsagePeriodDoubleTapTable110UsagePeriodDoubleTapItem(
    @SerialName(value = "BootCycleId") val bootCycleId: Long,
    @SerialName(value = "SequenceNumber") val sequenceNumber: Int,
    @SerialName(value = "UsagePeriodDoubleTap") val usagePeriodDoubleTap: SchemasMobileSdkHealthUsagePeriodDoubleTapTable110UsagePeriodDoubleTapItemUsagePeriodDoubleTap,
)
