/*
 * Records one pairing attempt with its device context, times, required status, pairing and session
 * ids, and schema id. Failure details and previously paired context ids are optional.
 */
package com.galvemex.datalake.client.models

import java.time.OffsetDateTime
import java.util.UUID
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SchemasMobileSdkConnectionPairingEvent020(
    @SerialName(value = "HearingDeviceContextId") @Contextual val deviceContextId: UUID,
    @SerialName(value = "Start") @Contextual val startDate: OffsetDateTime,
    @SerialName(value = "End") @Contextual val endDate: OffsetDateTime,
    @SerialName(value = "Status") val status: SchemasMobileSdkConnectionPairingEvent020Status,
    @SerialName(value = "AppPairingId") @Contextual val appPairingId: UUID,
    @SerialName(value = "AppSessionId") @Contextual val appSessionId: UUID,
    @SerialName(value = "SchemaId") val schemaId: SchemaId,
    @SerialName(value = "Dispatcher") val dispatcher: ComponentsDispatcher010? = null,
    @SerialName(value = "FailureReason") val failureReason: SchemasMobileSdkConnectionPairingEvent020FailureReason? = null,
    @SerialName(value = "FailureReasonDescription") val failureReasonDescription: String? = null,
    @SerialName(value = "PreviouslyPairedHearingDeviceContextIds") val previouslyPairedDeviceContextIds: List<@Contextual UUID>? = null,
) {
    @Serializable
    enum class SchemaId(val value: kotlin.String) {
        @SerialName(value = "MobileSdk/Connection/PairingEvent/0.2.0") MobileSdkSlashConnectionSlashPairingEventSlash0Period2Period0("MobileSdk/Connection/PairingEvent/0.2.0"),
    }
}
