/*
 * Models one connection discovery event as a serializable record holding a device context UUID, a
 * status, event details, a schema identifier and an optional dispatcher that defaults to null. The
 * UUID and status are marked contextual, so the serializers module in use must supply serializers
 * for them.
 */
package com.galvemex.datalake.client.models

import java.util.UUID

import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SchemasMobileSdkConnectionDiscoveryEvent040 (

    @SerialName(value = "HearingDeviceContextId")
    @Contextual
    val deviceContextId: UUID,

    @SerialName(value = "Status")
    @Contextual
    val status: SchemasMobileSdkConnectionDiscoveryEvent040Status,

    @SerialName(value = "DiscoveryEventDetails")
    val discoveryDetails: ComponentsMobileSdkConnectionDiscoveryEventDetails020,

    @SerialName(value = "SchemaId")
    val schemaId: SchemaId,

    @SerialName(value = "Dispatcher")
    val dispatcher: ComponentsDispatcher010? = null

) {

    @Serializable
    enum class SchemaId(val value: String) {

        /**
         * This is the only constant, so this schema string is the only value the SchemaId field
         * accepts.
         */
        @SerialName(value = "MobileSdk/Connection/DiscoveryEvent/0.4.0")
        MobileSdkSlashConnectionSlashDiscoveryEventSlash0Period4Period0("MobileSdk/Connection/DiscoveryEvent/0.4.0");

    }

}
