/*
 * Carries interval step-count records under the key Steps, with the shared envelope fields. Only
 * the @SerialName strings govern the wire format, so renaming a Kotlin property leaves the JSON
 * unchanged, while editing a @SerialName changes the key that senders must use.
 */
package com.galvemex.datalake.client.models

import java.time.OffsetDateTime
import java.util.UUID
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SchemasMobileSdkHealthIntervalLoggingStepCountTable110(
    @SerialName(value = "InstanceId") @Contextual val instanceId: UUID,
    @SerialName(value = "CaptureDate") @Contextual val captureDate: OffsetDateTime,
    @SerialName(value = "Steps") val steps: List<SchemasMobileSdkHealthIntervalLoggingStepCountTable110IntervalLoggingStepCountItem>,
    @SerialName(value = "SchemaId") val schemaId: SchemaId,
    @SerialName(value = "Dispatcher") val dispatcher: ComponentsDispatcher010? = null,
) {
    @Serializable
    enum class SchemaId(val value: kotlin.String) {
        @SerialName(value = "MobileSdk/Health/IntervalLoggingStepCountTable/1.1.0") MobileSdkSlashHealthSlashIntervalLoggingStepCountTableSlash1Period1Period0("MobileSdk/Health/IntervalLoggingStepCountTable/1.1.0"),
    }
}
