/*
 * Holds one connection analytics event as an immutable record linking a device context to the
 * event's type, origin, status and time span, and to the app state, pairing and session it
 * occurred in.
 */
package com.galvemex.mobilesdk.common.internal.data.entities

import com.galvemex.mobilesdk.services.connection.internal.AppCustomAttributes
import com.galvemex.mobilesdk.services.connection.internal.EventOrigin
import com.galvemex.mobilesdk.services.connection.internal.EventStatus
import com.galvemex.mobilesdk.services.connection.internal.EventType
import java.time.Instant
import java.util.UUID

/**
 * Failure details, rssi and customAttributes are nullable and may be absent, while data-class
 * equality compares every field, including id.
 */
internal data class ConnectionAnalyticsEventEntity(
    val id: Long,
    val deviceContextId: UUID,
    val type: EventType,
    val origin: EventOrigin,
    val startDate: Instant,
    val endDate: Instant,
    val status: EventStatus,
    val failureReason: String?,
    val failureReasonDescription: String?,
    val failureReasonDescriptionExt: String?,
    val rssi: Double?,
    val appStateId: Long,
    val appPairingId: UUID,
    val appSessionId: UUID,
    val customAttributes: AppCustomAttributes?
)
