/*
 * Carries interval streaming-time records under StreamingTimes; it is the only Health table shown
 * that is tagged 1.2.0, so its SchemaId enum rejects any 1.1.0 or 1.0.0 string. The rest of the
 * envelope, including the optional dispatcher that decodes to null when absent, matches the other
 * tables.
 */
package com.galvemex.datalake.client.models

import java.time.OffsetDateTime
import java.util.UUID
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SchemasMobileSdkHealthIntervalLoggingStreamingTimeTable120(
    @SerialName(value = "InstanceId") @Contextual val instanceId: UUID,
    @SerialName(value = "CaptureDate") @Contextual val captureDate: OffsetDateTime,
    @SerialName(value = "StreamingTimes") val streamingTimes: List<SchemasMobileSdkHealthIntervalLoggingStreamingTimeTable120IntervalLoggingStreamingTimeItem>,
    @SerialName(value = "SchemaId") val schemaId: SchemaId,
    @SerialName(value = "Dispatcher") val dispatcher: ComponentsDispatcher010? = null,
) {
    @Serializable
    enum class SchemaId(val value: kotlin.String) {
        @SerialName(value = "MobileSdk/Health/IntervalLoggingStreamingTimeTable/1.2.0") MobileSdkSlashHealthSlashIntervalLoggingStreamingTimeTableSlash1Period2Period0("MobileSdk/Health/IntervalLoggingStreamingTimeTable/1.2.0"),
    }
}
