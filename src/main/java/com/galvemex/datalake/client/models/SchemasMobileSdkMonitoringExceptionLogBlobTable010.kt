/*
 * Models one exception log blob readout under schema 0.1.0. It wraps a single blob table object
 * with a readout UUID, a creation timestamp and an optional dispatcher.
 */
package com.galvemex.datalake.client.models

import java.time.OffsetDateTime
import java.util.UUID
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The blob table is one required nested object. readOutId and dataLakeCreationDateTime depend on
 * serializers registered in the Json module.
 */
@Serializable
data class SchemasMobileSdkMonitoringExceptionLogBlobTable010(
    @SerialName(value = "ReadOutId") @Contextual val readOutId: UUID,
    @SerialName(value = "ExceptionLogBlobTable") val exceptionLogBlobTable: ComponentsHearingDeviceExceptionLogBlobTable010,
    @SerialName(value = "DataLakeCreationDateTime") @Contextual val dataLakeCreationDateTime: OffsetDateTime,
    @SerialName(value = "SchemaId") val schemaId: SchemaId,
    @SerialName(value = "Dispatcher") val dispatcher: ComponentsDispatcher010? = null,
) {
    /**
     * Only the 0.1.0 exception log blob schema id is accepted.
     */
    @Serializable
    enum class SchemaId(val value: kotlin.String) {
        @SerialName(value = "MobileSdk/Monitoring/ExceptionLogBlobTable/0.1.0") MobileSdkSlashMonitoringSlashExceptionLogBlobTableSlash0Period1Period0("MobileSdk/Monitoring/ExceptionLogBlobTable/0.1.0"),
    }
}
