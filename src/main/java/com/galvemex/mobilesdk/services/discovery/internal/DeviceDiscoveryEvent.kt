package com.galvemex.mobilesdk.services.discovery.internal

import java.time.Instant

/** A discovery event for the connection analytics, with the discovery start and the time it happened. */
internal data class DeviceDiscoveryEvent(
    val type: DeviceDiscoveryEventType,
    val startDate: Instant,
    val endDate: Instant
)

internal enum class DeviceDiscoveryError { BluetoothAdapterTurnedOff, OperationAborted, OperationInProgress }
