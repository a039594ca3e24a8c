/*
 * Holds one discovery analytics event as an immutable record with its type, time span, optional
 * failure details and app pairing and session.
 */
package com.galvemex.mobilesdk.common.internal.data.entities

import com.galvemex.mobilesdk.services.connection.internal.DiscoveryAnalyticsEvent
import java.time.Instant
import java.util.UUID

/**
 * Both device identifiers are nullable, so an event can name neither a device context nor a
 * Bluetooth device.
 */
internal data class DiscoveryAnalyticsEventEntity(
    val id: Long,
    val deviceContextId: UUID?,
    val deviceBluetoothId: UUID?,
    val type: DiscoveryAnalyticsEvent.Type,
    val startDate: Instant,
    val endDate: Instant,
    val failureReason: String?,
    val failureReasonDescription: String?,
    val appPairingId: UUID,
    val appSessionId: UUID
)
