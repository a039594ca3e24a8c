/*
 * Models one event log monitoring readout under schema 0.1.1. It wraps a single event log table
 * object with a readout UUID, a creation timestamp and an optional dispatcher.
 */
package com.galvemex.datalake.client.models

import java.time.OffsetDateTime
import java.util.UUID
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * EventLogTable is one nested object, not a list, and its content is defined by its own type. The
 * UUID and timestamp need contextual serializers.
 */
@Serializable
data class SchemasMobileSdkMonitoringEventLogTable011(
    @SerialName(value = "ReadOutId") @Contextual val readOutId: UUID,
    @SerialName(value = "EventLogTable") val eventLogTable: ComponentsHearingDeviceEventLogTable014,
    @SerialName(value = "DataLakeCreationDateTime") @Contextual val dataLakeCreationDateTime: OffsetDateTime,
    @SerialName(value = "SchemaId") val schemaId: SchemaId,
    @SerialName(value = "Dispatcher") val dispatcher: ComponentsDispatcher010? = null,
) {
    /**
     * Any other schema id fails to decode.
     */
    @Serializable
    enum class SchemaId(val value: kotlin.String) {
        @SerialName(value = "MobileSdk/Monitoring/EventLogTable/0.1.1") MobileSdkSlashMonitoringSlashEventLogTableSlash0Period1Period1("MobileSdk/Monitoring/EventLogTable/0.1.1"),
    }
}
