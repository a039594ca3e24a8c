/*
 * Holds one discovery analytics record: the nullable context and Bluetooth identifiers of the
 * device, the kind of change, its time span, optional failure details, and the app's pairing and
 * session identifiers.
 */
package com.galvemex.mobilesdk.services.connection.internal

import java.time.Instant
import java.util.UUID

data class DiscoveryAnalyticsEvent(
    val id: Long,
    val deviceContextId: UUID?,
    val deviceBluetoothId: UUID?,
    val type: Type,
    val startDate: Instant,
    val endDate: Instant,
    val failureReason: String?,
    val failureReasonDescription: String?,
    val appPairingId: UUID,
    val appSessionId: UUID,
) {
    enum class Type {
        DEVICE_DISCOVERED,
        DEVICE_DISAPPEARED,
        DISCOVERY_TERMINATED,
        UNSUPPORTED_BY_APP_DEVICE_DISCOVERED,
    }
}
