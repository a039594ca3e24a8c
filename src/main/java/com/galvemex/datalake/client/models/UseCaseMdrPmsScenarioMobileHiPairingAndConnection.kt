package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Pairing, discovery and connection events, each list keyed by its schema name and version.
 */
@Serializable
data class UseCaseMdrPmsScenarioMobileHiPairingAndConnection(
    @SerialName("MobileSdk/HearingDeviceContext/0.1.1")
    val mobileSdkHearingDeviceContext011: List<SchemasMobileSdkHearingDeviceContext011>? = null,

    @SerialName("MobileSdk/Connection/DiscoveryEvent/0.4.0")
    val mobileSdkConnectionDiscoveryEvent040: List<SchemasMobileSdkConnectionDiscoveryEvent040>? = null,

    @SerialName("MobileSdk/Connection/DiscoveryTerminationEvent/0.1.0")
    val mobileSdkConnectionDiscoveryTerminationEvent010: List<SchemasMobileSdkConnectionDiscoveryTerminationEvent010>? = null,

    @SerialName("MobileSdk/Connection/PairingEvent/0.2.0")
    val mobileSdkConnectionPairingEvent020: List<SchemasMobileSdkConnectionPairingEvent020>? = null,

    @SerialName("MobileSdk/Connection/ConnectionEvent/0.2.0")
    val mobileSdkConnectionConnectionEvent020: List<SchemasMobileSdkConnectionConnectionEvent020>? = null,

    @SerialName("MobileSdk/Connection/DisconnectionEvent/0.2.0")
    val mobileSdkConnectionDisconnectionEvent020: List<SchemasMobileSdkConnectionDisconnectionEvent020>? = null,

    @SerialName("MobileSdk/Connection/DiscoveryWithoutDescriptorEvent/0.2.0")
    val mobileSdkConnectionDiscoveryWithoutDescriptorEvent020: List<SchemasMobileSdkConnectionDiscoveryWithoutDescriptorEvent020>? = null,
)
