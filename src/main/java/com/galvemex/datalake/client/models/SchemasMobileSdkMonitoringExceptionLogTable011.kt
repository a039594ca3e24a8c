/*
 * Models one exception log readout under schema 0.1.1. It wraps a single exception log table
 * object with a readout UUID, a creation timestamp and an optional dispatcher.
 */
package com.galvemex.datalake.client.models

import java.time.OffsetDateTime
import java.util.UUID
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * ExceptionLogTable is one required nested object. The UUID and OffsetDateTime fields need
 * contextual serializers, or serialization throws.
 */
@Serializable
data class SchemasMobileSdkMonitoringExceptionLogTable011(
    @SerialName(value = "ReadOutId") @Contextual val readOutId: UUID,
    @SerialName(value = "ExceptionLogTable") val exceptionLogTable: ComponentsHearingDeviceExceptionLogTable013,
    @SerialName(value = "DataLakeCreationDateTime") @Contextual val dataLakeCreationDateTime: OffsetDateTime,
    @SerialName(value = "SchemaId") val schemaId: SchemaId,
    @SerialName(value = "Dispatcher") val dispatcher: ComponentsDispatcher010? = null,
) {
    /**
     * Decoding rejects every schema id but the 0.1.1 exception log string.
     */
    @Serializable
    enum class SchemaId(val value: kotlin.String) {
        @SerialName(value = "MobileSdk/Monitoring/ExceptionLogTable/0.1.1") MobileSdkSlashMonitoringSlashExceptionLogTableSlash0Period1Period1("MobileSdk/Monitoring/ExceptionLogTable/0.1.1"),
    }
}
