/*
 * Pairs a sequence number with one usage-period time record; the boot cycle id lives in the nested
 * object.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SchemasMobileSdkHealthUsagePeriodTimeTable100UsagePeriodTimeItem(
    @SerialName(value = "SequenceNumber") val sequenceNumber: Int,
    @SerialName(value = "UsagePeriodTime") val usagePeriodTime: SchemasMobileSdkHealthUsagePeriodTimeTable100UsagePeriodTimeItemUsagePeriodTime,
)
