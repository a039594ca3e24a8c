/*
 * Identifies a device by serial number, side, product and CROS identification, and passes the
 * serial number through redaction when it is turned into text.
 */
package com.galvemex.health.device.model

import com.galvemex.health.model.Side
import com.galvemex.health.utils.RedactionUtils

data class DeviceDescriptor(
    val serialNumber: String,
    val side: Side,
    val product: DeviceProduct,
    val crosIdentification: CrosIdentification
) {
    /**
     * Only toString is overridden, so equals, hashCode and copy still use the raw serial number.
     */
    override fun toString(): String {
        val sNumber = RedactionUtils.redactIfNeeded(serialNumber)
        return "DeviceDescriptor(serialNumber=$sNumber, side=$side, product=$product, crosIdentification=$crosIdentification)"
    }
}
