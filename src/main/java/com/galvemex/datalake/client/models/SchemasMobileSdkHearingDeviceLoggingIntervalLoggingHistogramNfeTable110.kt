/*
 * Models one NFE histogram interval-logging readout under schema 1.1.0. It holds a readout UUID, a
 * creation timestamp, the list of histogram items and an optional dispatcher.
 * kotlinx.serialization handles the JSON mapping.
 */
package com.galvemex.datalake.client.models

import java.time.OffsetDateTime
import java.util.UUID
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Contextual serializers for UUID and OffsetDateTime must be registered. The list may be empty,
 * since no size is enforced.
 */
@Serializable
data class SchemasMobileSdkHearingDeviceLoggingIntervalLoggingHistogramNfeTable110(
    @SerialName(value = "ReadOutId") @Contextual val readOutId: UUID,
    @SerialName(value = "IntervalLoggingHistogramNfeTable") val intervalLoggingHistogramNfeTable: List<SchemasMobileSdkHearingDeviceLoggingIntervalLoggingHistogramNfeTable110IntervalLoggingHistogramNfeItem>,
    @SerialName(value = "DataLakeCreationDateTime") @Contextual val dataLakeCreationDateTime: OffsetDateTime,
    @SerialName(value = "SchemaId") val schemaId: SchemaId,
    @SerialName(value = "Dispatcher") val dispatcher: ComponentsDispatcher010? = null,
) {
    /**
     * Decoding accepts only the 1.1.0 NFE schema id string.
     */
    @Serializable
    enum class SchemaId(val value: kotlin.String) {
        @SerialName(value = "MobileSdk/HearingDeviceLogging/IntervalLoggingHistogramNfeTable/1.1.0") MobileSdkSlashHearingDeviceLoggingSlashIntervalLoggingHistogramNfeTableSlash1Period1Period0("MobileSdk/HearingDeviceLogging/IntervalLoggingHistogramNfeTable/1.1.0"),
    }
}
