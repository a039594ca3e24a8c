package com.galvemex.mobilesdk.services.connection.internal

import java.time.Instant
import java.util.UUID

/** Whether a connection event is a connect or a disconnect. */
internal enum class EventType { CONNECT, DISCONNECT }

/** Who asked for a connection change: the app or the SDK itself. */
internal enum class EventOrigin { APP, SDK }

internal enum class EventStatus { SUCCESS, FAILURE }

internal enum class LocationServicePermission { ALLOWED, ALLOWED_ON_FOREGROUND_ONLY, NOT_ALLOWED }

/** The app and phone state when a connection event happened. */
internal data class AnalyticsAppState(
    val id: Long,
    val isAppInForeground: Boolean,
    val isBluetoothTurnedOn: Boolean,
    val isBluetoothPermissionAllowed: Boolean,
    val locationServicePermission: LocationServicePermission,
)

/** A pairing attempt of one device, as the connection analytics store it. */
internal data class PairingAnalyticsEvent(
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
