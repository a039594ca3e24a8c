package com.galvemex.mobilesdk.services.connection.internal

import com.galvemex.mobilecore.device.Device
import com.galvemex.mobilesdk.services.common.internal.connection.InternalConnectionState

// RSSI is only read while connected; if the reading fails, the RSSI is left out
internal suspend fun readConnectedRssi(
    state: InternalConnectionState,
    device: Device
): Double? =
    when (state) {
        is InternalConnectionState.Connected -> device.connection.readRssi().getOrNull()?.toDouble()
        else -> null
    }
