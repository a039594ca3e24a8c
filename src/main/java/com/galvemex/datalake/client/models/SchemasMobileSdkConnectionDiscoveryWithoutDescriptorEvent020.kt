/*
 * Describes one event payload for kotlinx.serialization, with each property bound to a capitalized
 * JSON key. Status is serialized contextually through the serializers module in use. Dispatcher
 * defaults to null, so it may be missing from input.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Event reported when a device was discovered without a descriptor.
 */
@Serializable
data class SchemasMobileSdkConnectionDiscoveryWithoutDescriptorEvent020(

    @Contextual @SerialName(value = "Status")
    val status: SchemasMobileSdkConnectionDiscoveryWithoutDescriptorEvent020Status,

    @SerialName(value = "DiscoveryEventDetails")
    val discoveryDetails: ComponentsMobileSdkConnectionDiscoveryEventDetails020,

    @SerialName(value = "SchemaId")
    val schemaId: SchemaId,

    @SerialName(value = "Dispatcher")
    val dispatcher: ComponentsDispatcher010? = null

) {

    /**
     * Values: MobileSdkSlashConnectionSlashDiscoveryWithoutDescriptorEventSlash0Period2Period0
     */
    @Serializable
    enum class SchemaId(val value: kotlin.String) {
        /**
         * The serial name is the only schema string this enum accepts, so a payload naming any
         * other schema id or version fails to decode; value repeats it for direct use.
         */
        @SerialName(value = "MobileSdk/Connection/DiscoveryWithoutDescriptorEvent/0.2.0") MobileSdkSlashConnectionSlashDiscoveryWithoutDescriptorEventSlash0Period2Period0("MobileSdk/Connection/DiscoveryWithoutDescriptorEvent/0.2.0");
    }
}
