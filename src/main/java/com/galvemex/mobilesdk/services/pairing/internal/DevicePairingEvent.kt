package com.galvemex.mobilesdk.services.pairing.internal

import com.galvemex.mobilesdk.services.discovery.DiscoveredDevice
import java.time.Instant
import java.util.UUID

/** One pairing attempt, for the connection analytics: the device, when, and how it ended. */
internal data class DevicePairingEvent(
    val device: DiscoveredDevice,
    val startDate: Instant,
    val endDate: Instant,
    val error: DevicePairingError?,
    val previouslyPairedDeviceContextIds: List<UUID>?,
)

/** Why a pairing attempt did not succeed. */
internal sealed class DevicePairingError {
    data object OperationAborted : DevicePairingError()
    data object OperationInProgress : DevicePairingError()
    data class OperationError(val error: Throwable) : DevicePairingError()
}
