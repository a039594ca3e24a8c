package com.galvemex.datalake.client.models

import java.time.OffsetDateTime
import java.util.UUID

import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * ConnectionDiscoveryEventDetails
 *
 * @param deviceBluetoothId Bluetooth Adress of the device that was discovered.
 * @param startDate Timestamp on the client when the connection discovery process was started.
 * @param endDate Timestamp on the client when the connection discovery process was ended.
 * @param appPairingId App specific (non device specific) pairing identifier. Only be used on iOS at the moment (<see href=\"https://developer.apple.com/documentation/corebluetooth/cbperipheral/1518949-identifier\"/>).
 * @param appSessionId Identifier of the current application session. Application sessions will start when getting foreground and endswhen entering background.
 * @param failureReason Why the discovery or connection failed.
 * @param failureReasonDescription In case of a failure, more info describing the error. Use in combination with the ConnectionDiscoveryEventDetails010FailureReason.Other.
 */

@Serializable

data class ComponentsMobileSdkConnectionDiscoveryEventDetails020 (

    /* Bluetooth Adress of the device that was discovered. */
    @SerialName(value = "DeviceBluetoothIdentifier") @Contextual val deviceBluetoothId: UUID,

    /* Timestamp on the client when the connection discovery process was started. */
    @SerialName(value = "Start") @Contextual val startDate: OffsetDateTime,

    /* Timestamp on the client when the connection discovery process was ended. */
    @SerialName(value = "End") @Contextual val endDate: OffsetDateTime,

    /* App specific (non device specific) pairing identifier. Only be used on iOS at the moment (<see href=\"https://developer.apple.com/documentation/corebluetooth/cbperipheral/1518949-identifier\"/>). */
    @SerialName(value = "AppPairingId") @Contextual val appPairingId: UUID,

    /* Identifier of the current application session. Application sessions will start when getting foreground and endswhen entering background. */
    @SerialName(value = "AppSessionId") @Contextual val appSessionId: UUID,

    /* Why the discovery or connection failed. */
    @SerialName(value = "FailureReason") @Contextual val failureReason: ComponentsMobileSdkConnectionDiscoveryEventDetails020FailureReason? = null,

    /* In case of a failure, more info describing the error. Use in combination with the ConnectionDiscoveryEventDetails010FailureReason.Other. */
    @SerialName(value = "FailureReasonDescription") val failureReasonDescription: kotlin.String? = null

)
