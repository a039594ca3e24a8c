/*
 * Models one program-transition log readout under schema 1.0.1. It holds a readout UUID, a list of
 * transition items, a creation timestamp and an optional dispatcher. The JSON mapping is
 * kotlinx.serialization with @SerialName keys.
 */
package com.galvemex.datalake.client.models

import java.time.OffsetDateTime
import java.util.UUID
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * UUID and OffsetDateTime use contextual serializers. A null dispatcher is left out of the output
 * under default Json settings.
 */
@Serializable
data class SchemasMobileSdkHearingDeviceLoggingProgramTransitionLogTable101(
    @SerialName(value = "ReadOutId") @Contextual val readOutId: UUID,
    @SerialName(value = "ProgramTransitionLogTable") val programTransitionLogTable: List<SchemasMobileSdkHearingDeviceLoggingProgramTransitionLogTable101ProgramTransitionLogItem>,
    @SerialName(value = "DataLakeCreationDateTime") @Contextual val dataLakeCreationDateTime: OffsetDateTime,
    @SerialName(value = "SchemaId") val schemaId: SchemaId,
    @SerialName(value = "Dispatcher") val dispatcher: ComponentsDispatcher010? = null,
) {
    /**
     * Decoding accepts only the 1.0.1 transition log schema id.
     */
    @Serializable
    enum class SchemaId(val value: kotlin.String) {
        @SerialName(value = "MobileSdk/HearingDeviceLogging/ProgramTransitionLogTable/1.0.1") MobileSdkSlashHearingDeviceLoggingSlashProgramTransitionLogTableSlash1Period0Period1("MobileSdk/HearingDeviceLogging/ProgramTransitionLogTable/1.0.1"),
    }
}
