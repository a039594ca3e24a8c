/*
 * Describes one mobile SDK connection event as a kotlinx.serialization data record, mapping each
 * Kotlin property to a differently named JSON key. UUID, OffsetDateTime and the two @Contextual
 * enum fields have no built-in serializer, so the Json instance's SerializersModule must register
 * contextual serializers for them before encoding or decoding.
 */
package com.galvemex.datalake.client.models

import java.time.OffsetDateTime
import java.util.UUID
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The ten properties without defaults must be present when decoding, so a payload missing any of
 * them, such as "RequestCount" for transportConnectPairs, fails. The last four default to null.
 */
@Serializable
data class SchemasMobileSdkConnectionConnectionEvent020 (

    @Contextual
    @SerialName(value = "HearingDeviceContextId")
    val deviceContextId: UUID,

    @Contextual
    @SerialName(value = "Start")
    val startTimestamp: OffsetDateTime,

    @Contextual
    @SerialName(value = "End")
    val endTimestamp: OffsetDateTime,

    @Contextual
    @SerialName(value = "Status")
    val status: SchemasMobileSdkConnectionConnectionEvent020Status,

    @Contextual
    @SerialName(value = "AppPairingId")
    val appPairingId: UUID,

    @Contextual
    @SerialName(value = "AppSessionId")
    val appSessionId: UUID,

    @SerialName(value = "RequestCount")
    val transportConnectPairs: kotlin.Int,

    @SerialName(value = "RequestDurationInMilliseconds")
    val transportConnectPairAttemptsDurationInMilliseconds: SchemasMobileSdkConnectionConnectionEvent020RequestDurationInMilliseconds,

    @SerialName(value = "AppState")
    val appState: ComponentsMobileSdkConnectionAppState010,

    @SerialName(value = "SchemaId")
    val schemaId: SchemasMobileSdkConnectionConnectionEvent020.SchemaId,

    @SerialName(value = "Dispatcher")
    val dispatcher: ComponentsDispatcher010? = null,

    @Contextual
    @SerialName(value = "FailureReason")
    val failureReason: SchemasMobileSdkConnectionConnectionEvent020FailureReason? = null,

    @SerialName(value = "FailureReasonDescription")
    val failureReasonDescription: kotlin.String? = null,

    @SerialName(value = "RSSI")
    val transportConnectPairFailureLastRssi: kotlin.Int? = null

) {

    // The enum's @SerialName text is what is written to the wire, and value repeats it for use in
    // code.
    @Serializable
    enum class SchemaId(val value: kotlin.String) {
        /**
         * This is the only constant, so decoding any other "SchemaId" string fails.
         */
        @SerialName(value = "MobileSdk/Connection/ConnectionEvent/0.2.0") MobileSdkSlashConnectionSlashConnectionEventSlash0Period2Period0("MobileSdk/Connection/ConnectionEvent/0.2.0");
    }
}
