/*
 * Ties one NFE histogram to a boot cycle id and a readout sequence number.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The data key IntervalLoggingHistogramEntryData is the same key the SNR item uses, so only the
 * enclosing SchemaId tells the two apart.
 */
@Serializable
data class SchemasMobileSdkHearingDeviceLoggingIntervalLoggingHistogramNfeTable110IntervalLoggingHistogramNfeItem(
    @SerialName(value = "BootcycleId") val bootcycleId: Long,
    @SerialName(value = "ReadoutSequenceNumber") val readoutSequenceNumber: Int,
    @SerialName(value = "IntervalLoggingHistogramEntryData") val intervalLoggingHistogramEntryData: SchemasMobileSdkHearingDeviceLoggingIntervalLoggingHistogramNfeTable110IntervalLoggingHistogramNfeItemIntervalLoggingHistogramNfeEntryData,
)
