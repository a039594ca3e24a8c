/*
 * Holds one energy-expenditure record keyed by boot cycle id and sequence number; nothing checks
 * that the parent's list is sorted by either value.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SchemasMobileSdkHealthIntervalLoggingEnergyExpenditureTable110IntervalLoggingEnergyExpenditureItem(
    @SerialName(value = "BootCycleId") val bootCycleId: Long,
    @SerialName(value = "SequenceNumber") val sequenceNumber: Int,
    @SerialName(value = "IntervalLoggingEnergyExpenditure") val intervalLoggingEnergyExpenditure: SchemasMobileSdkHealthIntervalLoggingEnergyExpenditureTable110IntervalLoggingEnergyExpenditureItemIntervalLoggingEnergyExpenditure,
)
