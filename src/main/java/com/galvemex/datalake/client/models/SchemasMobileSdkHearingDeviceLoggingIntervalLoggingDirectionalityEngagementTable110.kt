/*
 * Models one directionality engagement interval-logging readout under schema 1.1.0. A readout UUID
 * and creation timestamp accompany a list of per-row engagement items, and a dispatcher can
 * optionally be attached. kotlinx.serialization maps every property to the JSON key given in
 * @SerialName.
 */
package com.galvemex.datalake.client.models

import java.time.OffsetDateTime
import java.util.UUID
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The UUID and OffsetDateTime fields rely on contextual serializers that the Json module must
 * provide. A missing dispatcher decodes as null.
 */
@Serializable
data class SchemasMobileSdkHearingDeviceLoggingIntervalLoggingDirectionalityEngagementTable110(
    @SerialName(value = "ReadOutId") @Contextual val readOutId: UUID,
    @SerialName(value = "IntervalLoggingDirectionalityEngagementTable") val intervalLoggingDirectionalityEngagementTable: List<SchemasMobileSdkHearingDeviceLoggingIntervalLoggingDirectionalityEngagementTable110IntervalLoggingDirectionalityEngagementItem>,
    @SerialName(value = "DataLakeCreationDateTime") @Contextual val dataLakeCreationDateTime: OffsetDateTime,
    @SerialName(value = "SchemaId") val schemaId: SchemaId,
    @SerialName(value = "Dispatcher") val dispatcher: ComponentsDispatcher010? = null,
) {
    /**
     * This single-entry enum pins the schema id, so a payload tagged with another version throws
     * on decode.
     */
    @Serializable
    enum class SchemaId(val value: kotlin.String) {
        @SerialName(value = "MobileSdk/HearingDeviceLogging/IntervalLoggingDirectionalityEngagementTable/1.1.0") MobileSdkSlashHearingDeviceLoggingSlashIntervalLoggingDirectionalityEngagementTableSlash1Period1Period0("MobileSdk/HearingDeviceLogging/IntervalLoggingDirectionalityEngagementTable/1.1.0"),
    }
}
