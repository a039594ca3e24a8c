/*
 * Describes one disconnection event record for kotlinx.serialization, mapping each Kotlin property
 * to a capitalized JSON key. The UUID, timestamp and event-type fields are contextual, so the
 * serializer module in use must supply their serializers. Only Dispatcher may be absent, and it
 * defaults to null.
 */
package com.galvemex.datalake.client.models

import java.time.OffsetDateTime
import java.util.UUID
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SchemasMobileSdkConnectionDisconnectionEvent020(
    @SerialName(value = "HearingDeviceContextId")
    @Contextual
    val deviceContextId: UUID,
    @SerialName(value = "Start")
    @Contextual
    val startDate: OffsetDateTime,
    @SerialName(value = "End")
    @Contextual
    val endDate: OffsetDateTime,
    @SerialName(value = "EventType")
    @Contextual
    val eventType: SchemasMobileSdkConnectionDisconnectionEvent020EventType,
    @SerialName(value = "AppPairingId")
    @Contextual
    val appPairingId: UUID,
    @SerialName(value = "AppSessionId")
    @Contextual
    val appSessionId: UUID,
    @SerialName(value = "AppState")
    val appState: ComponentsMobileSdkConnectionAppState010,
    @SerialName(value = "SchemaId")
    val schemaId: SchemaId,
    @SerialName(value = "Dispatcher")
    val dispatcher: ComponentsDispatcher010? = null,
) {
    /**
     * With a single entry, decoding accepts only that exact SchemaId string and fails on any other
     * value.
     */
    @Serializable
    enum class SchemaId(val value: kotlin.String) {
        /**
         * SerialName sets the wire string, and the value property repeats it for code that needs
         * it as text.
         */
        @SerialName(value = "MobileSdk/Connection/DisconnectionEvent/0.2.0") MobileSdkSlashConnectionSlashDisconnectionEventSlash0Period2Period0("MobileSdk/Connection/DisconnectionEvent/0.2.0"),
    }
}
