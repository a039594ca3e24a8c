/*
 * Refuses a service start when the given set of paired devices is empty. It first wraps each
 * device's serial number as SerialNumber and logs them at verbose level. It then returns an
 * invalid-argument failure with a no-device reason for an empty set, or success for any non-empty
 * set.
 */
package com.galvemex.mobilesdk.services.common.internal.startservicevalidator

import com.galvemex.mobilecore.bluetooth.pairing.repository.StorableDevice
import com.galvemex.mobilesdk.common.InvalidArgumentReason
import com.galvemex.mobilesdk.common.InvalidDeviceSetReason
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.internal.TAG
import com.galvemex.mobilesdk.common.internal.logging.PrivacyLoggerImpl
import com.galvemex.mobilesdk.common.internal.logging.Public
import com.galvemex.mobilesdk.common.internal.logging.SerialNumber
import com.galvemex.mobilesdk.services.common.PairedDevice
import com.galvemex.mobilesdk.services.common.Result

internal class HasDevicesStartServiceValidator(
    private val devices: Set<PairedDevice>
) : StartServiceValidator {
    override fun validate(): Result<Unit, SMError> {
        val serialNumbers =
            when (PairedDevice::class) {
                PairedDevice::class -> devices.map { SerialNumber(it.serialNumber) }.toTypedArray()
                StorableDevice::class ->
                    devices.map {
                        it as StorableDevice
                        SerialNumber(it.deviceDescriptor.serialNumber.value)
                    }.toTypedArray()
                else -> throw IllegalArgumentException("Unsupported type")
            }
        PrivacyLoggerImpl.verbose(TAG, Public("Validating number of devices:"), *serialNumbers)

        // An empty set has already been logged with no serial numbers. The check depends only on
        // whether the set is empty, so any single device passes.
        if (devices.isEmpty()) {
            val message = "Unable to start service, reason: no devices passed to the service."
            PrivacyLoggerImpl.error(TAG, Public(message))
            // The reason is nested as invalid argument, then invalid device set, then no device,
            // so callers can match the failure at any of these levels.
            return Result.Failure(SMError.InvalidArgument(InvalidArgumentReason.InvalidDeviceSet(InvalidDeviceSetReason.NoDevice(message))))
        }
        return Result.Success(Unit)
    }
}
