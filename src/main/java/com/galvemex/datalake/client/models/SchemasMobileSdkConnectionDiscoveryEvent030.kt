/*
 * Describes one connection discovery event as a kotlinx.serialization record with capitalized JSON
 * keys. The UUID and status fields go through contextual serializer lookup, and SchemaId tags the
 * record with its single schema version string.
 */
package com.galvemex.datalake.client.models

import java.util.UUID
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SchemasMobileSdkConnectionDiscoveryEvent030(
    @Contextual @SerialName(value = "HearingDeviceContextId") val hearingDeviceContextId: UUID,
    @Contextual @SerialName(value = "Status") val status: SchemasMobileSdkConnectionDiscoveryEvent030Status,
    @SerialName(value = "DiscoveryEventDetails") val discoveryEventDetails: ComponentsMobileSdkConnectionDiscoveryEventDetails020,
    @SerialName(value = "SchemaId") val schemaId: SchemasMobileSdkConnectionDiscoveryEvent030.SchemaId,
    @SerialName(value = "Dispatcher") val dispatcher: ComponentsDispatcher010? = null
) {
    @Serializable
    enum class SchemaId(val value: kotlin.String) {
        @SerialName(value = "MobileSdk/Connection/DiscoveryEvent/0.3.0") MobileSdkSlashConnectionSlashDiscoveryEventSlash0Period3Period0("MobileSdk/Connection/DiscoveryEvent/0.3.0");
    }
}
