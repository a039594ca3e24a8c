package com.galvemex.mobilesdk.services.common.internal.contextidlogger

import com.galvemex.mobilesdk.services.common.Device

/** Logs a device's context to the analytics, always or only when its context id changed. */
internal interface DeviceContextLogger {
    fun logDeviceContext(device: Device)

    fun logDeviceContextIfChanged(device: Device)
}
