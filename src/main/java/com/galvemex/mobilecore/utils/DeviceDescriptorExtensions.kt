package com.galvemex.mobilecore.utils

import com.galvemex.mobilecore.BimodalDeviceBlocking
import com.galvemex.mobilecore.device.descriptor.DeviceDescriptor

/**
 * Checks if the device descriptor meets the requirements set for bimodal device blocking.
 *
 * @param bimodalDeviceBlocking The setting indicating if bimodal devices are allowed.
 * @return Success if the device meets the requirements, failure otherwise.
 */
internal fun DeviceDescriptor.checkBimodalDeviceBlocking(bimodalDeviceBlocking: BimodalDeviceBlocking): Result<Unit> {
    // Fails only when blocking is enabled and the device is bimodal; non-bimodal devices always
    // pass.
    return if (bimodalDeviceBlocking.isEnabled && this.isBimodal) {
        Result.failure(IllegalStateException("Bimodal devices are not allowed"))
    } else {
        Result.success(Unit)
    }
}
