package com.galvemex.mobilesdk.services.common.internal

import com.galvemex.mobilesdk.services.firmwareupdate.FirmwareUpdateService
import java.lang.ref.WeakReference

/** Refuses a service for devices that a firmware update is not idle on. */
public interface DeviceIdleStateValidator {
    public fun validateFirmwareUpdateIsIdleOrThrow(firmwareUpdateService: WeakReference<FirmwareUpdateService>?)
}
