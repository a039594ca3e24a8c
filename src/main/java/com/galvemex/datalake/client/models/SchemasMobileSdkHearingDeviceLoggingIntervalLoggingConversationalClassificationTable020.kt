/*
 * Models one conversational classification interval-logging readout for schema 0.2.0. A readout
 * UUID and creation timestamp surround a list of per-row classification items, and an optional
 * dispatcher may be attached. Everything is mapped to JSON through kotlinx.serialization and
 * @SerialName keys.
 */
package com.galvemex.datalake.client.models

import java.time.OffsetDateTime
import java.util.UUID
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * readOutId and dataLakeCreationDateTime need contextual serializers from the Json module.
 * dispatcher defaults to null, so it may be missing on input, and with default Json settings it is
 * left out of the output when it is null.
 */
@Serializable
data class SchemasMobileSdkHearingDeviceLoggingIntervalLoggingConversationalClassificationTable020(
    @SerialName(value = "ReadOutId") @Contextual val readOutId: UUID,
    @SerialName(value = "IntervalLoggingConversationalClassificationTable") val intervalLoggingConversationalClassificationTable: List<SchemasMobileSdkHearingDeviceLoggingIntervalLoggingConversationalClassificationTable020IntervalLoggingConversationalClassificationItem>,
    @SerialName(value = "DataLakeCreationDateTime") @Contextual val dataLakeCreationDateTime: OffsetDateTime,
    @SerialName(value = "SchemaId") val schemaId: SchemaId,
    @SerialName(value = "Dispatcher") val dispatcher: ComponentsDispatcher010? = null,
) {
    /**
     * The enum matches by serial name, which here equals its value string. Any other schema id is
     * rejected on decode.
     */
    @Serializable
    enum class SchemaId(val value: kotlin.String) {
        @SerialName(value = "MobileSdk/HearingDeviceLogging/IntervalLoggingConversationalClassificationTable/0.2.0") MobileSdkSlashHearingDeviceLoggingSlashIntervalLoggingConversationalClassificationTableSlash0Period2Period0("MobileSdk/HearingDeviceLogging/IntervalLoggingConversationalClassificationTable/0.2.0"),
    }
}
