/*
 * Stores one NFE histogram's values as a list of Ints under Values.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Any length, including empty, is accepted.
 */
@Serializable
data class SchemasMobileSdkHearingDeviceLoggingIntervalLoggingHistogramNfeTable110IntervalLoggingHistogramNfeItemIntervalLoggingHistogramNfeEntryData(
    @SerialName(value = "Values") val values: List<Int>,
)
