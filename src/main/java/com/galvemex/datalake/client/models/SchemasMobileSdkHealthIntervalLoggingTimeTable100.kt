/*
 * Carries interval-time records under the key Intervals for one instance and capture time, tagged
 * 1.0.0. Unlike the 1.1.0 interval tables, its items hold only a sequence number at item level,
 * with the boot cycle id placed inside the nested time record.
 */
package com.galvemex.datalake.client.models

import java.time.OffsetDateTime
import java.util.UUID
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SchemasMobileSdkHealthIntervalLoggingTimeTable100(
    @SerialName(value = "InstanceId") @Contextual val instanceId: UUID,
    @SerialName(value = "CaptureDate") @Contextual val captureDate: OffsetDateTime,
    @SerialName(value = "Intervals") val intervals: List<SchemasMobileSdkHealthIntervalLoggingTimeTable100IntervalLoggingTimeItem>,
    @SerialName(value = "SchemaId") val schemaId: SchemaId,
    @SerialName(value = "Dispatcher") val dispatcher: ComponentsDispatcher010? = null,
) {
    @Serializable
    enum class SchemaId(val value: kotlin.String) {
        @SerialName(value = "MobileSdk/Health/IntervalLoggingTimeTable/1.0.0") MobileSdkSlashHealthSlashIntervalLoggingTimeTableSlash1Period0Period0("MobileSdk/Health/IntervalLoggingTimeTable/1.0.0"),
    }
}
