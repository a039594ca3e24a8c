package com.galvemex.mobilesdk.common.internal.data.entities

import com.galvemex.mobilesdk.services.connection.internal.EventStatus
import com.galvemex.mobilesdk.services.connection.internal.LocationServicePermission
import java.time.Instant
import java.util.UUID

/** A row of analytics_app_state. */
internal data class AnalyticsAppStateEntity(
    val id: Long,
    val isAppInForeground: Boolean,
    val isBluetoothTurnedOn: Boolean,
    val isBluetoothPermissionAllowed: Boolean,
    val locationServicePermission: LocationServicePermission,
)

/** A row of analytics_pairing_event. */
internal data class PairingAnalyticsEventEntity(
    val id: Long,
    val deviceContextId: UUID,
    val startDate: Instant,
    val endDate: Instant,
    val status: EventStatus,
    val failureReason: String?,
    val failureReasonDescription: String?,
    val appPairingId: UUID,
    val appSessionId: UUID,
    val previouslyPairedDeviceContextIds: List<UUID>?,
)
