/*
 * Pairs a sequence number with one reading; both keys are required on decode, and nothing here
 * checks that numbers are unique or ordered across the parent's list.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SchemasMobileSdkHealthHeartRateMeasurementsTable100HeartRateMeasurementsItem(
    @SerialName(value = "SequenceNumber") val sequenceNumber: Int,
    @SerialName(value = "HeartRateMeasurements") val heartRateMeasurements: SchemasMobileSdkHealthHeartRateMeasurementsTable100HeartRateMeasurementsItemHeartRateMeasurements,
)
