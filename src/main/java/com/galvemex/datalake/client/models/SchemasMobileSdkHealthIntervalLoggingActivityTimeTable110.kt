/*
 * Carries one upload of interval activity-time records under ActivityTimes, wrapped in the
 * envelope shared by the other Health tables: instance UUID, capture time, schema tag and optional
 * dispatcher. An empty list encodes as [] and decodes back unchanged, since no size check exists.
 */
package com.galvemex.datalake.client.models

import java.time.OffsetDateTime
import java.util.UUID
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SchemasMobileSdkHealthIntervalLoggingActivityTimeTable110(
    @SerialName(value = "InstanceId") @Contextual val instanceId: UUID,
    @SerialName(value = "CaptureDate") @Contextual val captureDate: OffsetDateTime,
    @SerialName(value = "ActivityTimes") val activityTimes: List<SchemasMobileSdkHealthIntervalLoggingActivityTimeTable110IntervalLoggingActivityTimeItem>,
    @SerialName(value = "SchemaId") val schemaId: SchemaId,
    @SerialName(value = "Dispatcher") val dispatcher: ComponentsDispatcher010? = null,
) {
    /**
     * Pins the tag to version 1.1.0.
     */
    @Serializable
    enum class SchemaId(val value: kotlin.String) {
        @SerialName(value = "MobileSdk/Health/IntervalLoggingActivityTimeTable/1.1.0") MobileSdkSlashHealthSlashIntervalLoggingActivityTimeTableSlash1Period1Period0("MobileSdk/Health/IntervalLoggingActivityTimeTable/1.1.0"),
    }
}
