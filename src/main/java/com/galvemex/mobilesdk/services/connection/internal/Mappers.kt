/*
 * Converts the in-memory analytics models for app state, connection, pairing and discovery events
 * into their persistence entity types by copying each field to the field of the same name. The
 * connection mapper differs from the rest. It takes the app state row id from its caller rather
 * than from the event. So a stored app state id has to exist before a connection event entity can
 * be built.
 */
package com.galvemex.mobilesdk.services.connection.internal

import com.galvemex.mobilesdk.common.internal.data.entities.AnalyticsAppStateEntity
import com.galvemex.mobilesdk.common.internal.data.entities.ConnectionAnalyticsEventEntity
import com.galvemex.mobilesdk.common.internal.data.entities.DiscoveryAnalyticsEventEntity
import com.galvemex.mobilesdk.common.internal.data.entities.PairingAnalyticsEventEntity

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
 * appStateId is the only value not read from the event. It links this entity to an app state
 * stored separately, and the event's own id and other fields pass through unchanged.
 */
internal fun ConnectionAnalyticsEvent.toConnectionEventEntity(appStateId: Long): ConnectionAnalyticsEventEntity {
    return ConnectionAnalyticsEventEntity(
        id = id,
        deviceContextId = deviceContextId,
        type = type,
        origin = origin,
        startDate = startDate,
        endDate = endDate,
        status = status,
        failureReason = failureReason,
        failureReasonDescription = failureReasonDescription,
        failureReasonDescriptionExt = failureReasonDescriptionExt,
        rssi = rssi,
        appStateId = appStateId,
        appPairingId = appPairingId,
        appSessionId = appSessionId,
        customAttributes = customAttributes
    )
}

/**
 * Pairing entities keep previouslyPairedDeviceContextIds but have no type, origin, rssi or custom
 * attributes, unlike connection entities.
 */
internal fun PairingAnalyticsEvent.toPairingEventEntity(): PairingAnalyticsEventEntity {
    return PairingAnalyticsEventEntity(
        id = id,
        deviceContextId = deviceContextId,
        startDate = startDate,
        endDate = endDate,
        status = status,
        failureReason = failureReason,
        failureReasonDescription = failureReasonDescription,
        appPairingId = appPairingId,
        appSessionId = appSessionId,
        previouslyPairedDeviceContextIds = previouslyPairedDeviceContextIds
    )
}

/**
 * Discovery entities carry a deviceBluetoothId and a type but no status field, unlike the
 * connection and pairing mappers.
 */
internal fun DiscoveryAnalyticsEvent.toDiscoveryEventEntity(): DiscoveryAnalyticsEventEntity {
    return DiscoveryAnalyticsEventEntity(
        id = id,
        deviceContextId = deviceContextId,
        deviceBluetoothId = deviceBluetoothId,
        type = type,
        startDate = startDate,
        endDate = endDate,
        failureReason = failureReason,
        failureReasonDescription = failureReasonDescription,
        appPairingId = appPairingId,
        appSessionId = appSessionId
    )
}
