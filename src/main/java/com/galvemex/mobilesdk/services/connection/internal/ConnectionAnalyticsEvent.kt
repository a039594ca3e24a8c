package com.galvemex.mobilesdk.services.connection.internal

import java.time.Instant
import java.util.UUID

internal data class ConnectionAnalyticsEvent(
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
    val appState: AnalyticsAppState,
    val appPairingId: UUID,
    val appSessionId: UUID,
    val customAttributes: AppCustomAttributes?,
) {
    /**
     * Computed once at construction; type and status are vals, so it never goes stale.
     */
    val isFailedConnectionEvent: Boolean = type == EventType.CONNECT && status == EventStatus.FAILURE

    /**
     * Both must be failed connects sharing device, failure reason and description (Ext ignored),
     * app state, pairing, session and attributes.
     */
    fun canBeGrouped(other: ConnectionAnalyticsEvent): Boolean {
        return isFailedConnectionEvent && other.isFailedConnectionEvent && deviceContextId == other.deviceContextId
                && failureReason == other.failureReason
                && failureReasonDescription == other.failureReasonDescription && appState == other.appState
                && appPairingId == other.appPairingId && appSessionId == other.appSessionId
                && customAttributes == other.customAttributes
    }
}
