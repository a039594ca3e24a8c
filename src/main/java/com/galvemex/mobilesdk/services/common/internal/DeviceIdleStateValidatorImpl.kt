/*
 * Checks that no firmware update is in progress before a device operation. It reads the firmware
 * update service's current map of update states and throws an SMException with
 * DeviceNotInFirmwareUpdateStateIdle when any entry is not IDLE. A null reference, or one whose
 * service has already been collected, skips the check and returns normally.
 */
package com.galvemex.mobilesdk.services.common.internal

import com.galvemex.mobilesdk.common.InvalidArgumentReason
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.SMException
import com.galvemex.mobilesdk.common.internal.TAG
import com.galvemex.mobilesdk.common.internal.logging.PrivacyLoggerImpl
import com.galvemex.mobilesdk.common.internal.logging.Public
import com.galvemex.mobilesdk.services.firmwareupdate.FirmwareUpdateService
import com.galvemex.mobilesdk.services.firmwareupdate.FirmwareUpdateState

import java.lang.ref.WeakReference

public class DeviceIdleStateValidatorImpl : DeviceIdleStateValidator {

    override fun validateFirmwareUpdateIsIdleOrThrow(firmwareUpdateService: WeakReference<FirmwareUpdateService>?) {
        PrivacyLoggerImpl.verbose(TAG, Public("start validateFirmwareUpdateIsIdleOrThrow()"))
        firmwareUpdateService?.get()
            ?.apply {
                // An empty state map gives false here, so a service that tracks no devices counts
                // as idle.
                val isAtAnyFirmwareUpdateStateNoIdle = updateState.value.values
                    .any { updateState -> updateState != FirmwareUpdateState.IDLE }

                if (isAtAnyFirmwareUpdateStateNoIdle) {
                    PrivacyLoggerImpl.error(this@DeviceIdleStateValidatorImpl.TAG, Public ("Devices in use by Firmware service and not in IDLE state."))
                    throw SMException(SMError.InvalidArgument(InvalidArgumentReason.DeviceNotInFirmwareUpdateStateIdle ("Devices in use by Firmware service and not in IDLE state."))
                    )
                }
            }
    }
}
