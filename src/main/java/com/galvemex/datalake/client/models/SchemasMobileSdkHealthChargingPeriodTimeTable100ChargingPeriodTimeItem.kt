/*
 * Pairs a sequence number with one charging period's timing and state; both fields are required
 * when decoding.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SchemasMobileSdkHealthChargingPeriodTimeTable100ChargingPeriodTimeItem(
    @SerialName(value = "SequenceNumber") val sequenceNumber: Int,
    @SerialName(value = "ChargingPeriodTime") val chargingPeriodTime: SchemasMobileSdkHealthChargingPeriodTimeTable100ChargingPeriodTimeItemChargingPeriodTime,
)
