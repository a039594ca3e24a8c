/*
 * Models a discovery termination event with start and end times, a required failure reason,
 * pairing and session ids, and the schema id. The dispatcher and failure description are optional.
 */
package com.galvemex.datalake.client.models

import java.time.OffsetDateTime
import java.util.UUID
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SchemasMobileSdkConnectionDiscoveryTerminationEvent010(
    @SerialName(value = "Start") @Contextual val startDate: OffsetDateTime,
    @SerialName(value = "End") @Contextual val endDate: OffsetDateTime,
    @SerialName(value = "FailureReason") val failureReason: SchemasMobileSdkConnectionDiscoveryTerminationEvent010FailureReason,
    @SerialName(value = "AppPairingId") @Contextual val appPairingId: UUID,
    @SerialName(value = "AppSessionId") @Contextual val appSessionId: UUID,
    @SerialName(value = "SchemaId") val schemaId: SchemaId,
    @SerialName(value = "Dispatcher") val dispatcher: ComponentsDispatcher010? = null,
    @SerialName(value = "FailureReasonDescription") val failureReasonDescription: String? = null,
) {
    @Serializable
    enum class SchemaId(val value: kotlin.String) {
        @SerialName(value = "MobileSdk/Connection/DiscoveryTerminationEvent/0.1.0") MobileSdkSlashConnectionSlashDiscoveryTerminationEventSlash0Period1Period0("MobileSdk/Connection/DiscoveryTerminationEvent/0.1.0"),
    }
}
