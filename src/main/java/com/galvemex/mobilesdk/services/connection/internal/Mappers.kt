package com.galvemex.mobilesdk.services.connection.internal

import com.galvemex.mobilesdk.common.internal.data.entities.AnalyticsAppStateEntity
import com.galvemex.mobilesdk.common.internal.data.entities.ConnectionAnalyticsEventEntity
import com.galvemex.mobilesdk.common.internal.data.entities.DiscoveryAnalyticsEventEntity
import com.galvemex.mobilesdk.common.internal.data.entities.PairingAnalyticsEventEntity

/**
 * Copies every field unchanged, including the id.
 */
internal fun AnalyticsAppState.toAppStateEntity(): AnalyticsAppStateEntity {
    return AnalyticsAppStateEntity(
        id = id,
        isAppInForeground = isAppInForeground,
        isBluetoothTurnedOn = isBluetoothTurnedOn,
        isBluetoothPermissionAllowed = isBluetoothPermissionAllowed,
        locationServicePermission = locationServicePermission
    )
}

/**
 * The app state id is supplied by the caller rather than read from the event, so the stored event
 * links to a separately stored app state record.
 */
internal fun ConnectionAnalyticsEvent.toConnectionEventEntity(appStateId: Long): ConnectionAnalyticsEventEntity {
    return ConnectionAnalyticsEventEntity(
        id = id,
        deviceContextId = deviceContextId,
        connectionEventType = type,
        initiator = origin,
        start = startDate,
        end = endDate,
        status = status,
        failureReason = failureReason,
        failureDescription = failureReasonDescription,
        failureErrorMessage = failureReasonDescriptionExt,
        rssi = rssi,
        appStateId = appStateId,
        pairingId = appPairingId,
        appSessionId = appSessionId,
        customAttributes = customAttributes
    )
}

/**
 * Unlike connection events, pairing entities carry no app state link, rssi or custom attributes.
 */
internal fun PairingAnalyticsEvent.toPairingEventEntity(): PairingAnalyticsEventEntity {
    return PairingAnalyticsEventEntity(
        id = id,
        deviceContextId = deviceContextId,
        start = startDate,
        end = endDate,
        status = status,
        failureReason = failureReason,
        failureDescription = failureReasonDescription,
        pairingId = appPairingId,
        appSessionId = appSessionId,
        previouslyPairedDeviceContextIds = previouslyPairedDeviceContextIds
    )
}

internal fun DiscoveryAnalyticsEvent.toDiscoveryEventEntity(): DiscoveryAnalyticsEventEntity {
    return DiscoveryAnalyticsEventEntity(
        id = id,
        deviceContextId = deviceContextId,
        deviceBluetoothAddressId = deviceBluetoothId,
        type = type,
        start = startDate,
        end = endDate,
        failureReason = failureReason,
        failureDescription = failureReasonDescription,
        pairingId = appPairingId,
        appSessionId = appSessionId
    )
}
