/*
 * Holds one batch of heart-rate readings, with each JSON key taken from the @SerialName value
 * rather than the Kotlin property name. Every field except dispatcher is required on decode, and
 * the list may hold any number of items, including none.
 */
package com.galvemex.datalake.client.models

import java.time.OffsetDateTime
import java.util.UUID
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SchemasMobileSdkHealthHeartRateMeasurementsTable100(
    @SerialName(value = "InstanceId") @Contextual val instanceId: UUID,
    @SerialName(value = "CaptureDate") @Contextual val captureDate: OffsetDateTime,
    @SerialName(value = "HeartRateMeasurements") val heartRateMeasurements: List<SchemasMobileSdkHealthHeartRateMeasurementsTable100HeartRateMeasurementsItem>,
    @SerialName(value = "SchemaId") val schemaId: SchemaId,
    @SerialName(value = "Dispatcher") val dispatcher: ComponentsDispatcher010? = null,
) {
    /**
     * A single constant means decoding accepts only the exact 1.0.0 tag; a payload carrying 1.1.0
     * fails with a SerializationException.
     */
    @Serializable
    enum class SchemaId(val value: kotlin.String) {
        @SerialName(value = "MobileSdk/Health/HeartRateMeasurementsTable/1.0.0") MobileSdkSlashHealthSlashHeartRateMeasurementsTableSlash1Period0Period0("MobileSdk/Health/HeartRateMeasurementsTable/1.0.0"),
    }
}
