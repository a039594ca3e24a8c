/*
 * Holds a device's serial, side and phone-ear flag; toString passes the serial through
 * RedactionUtils.redactIfNeeded and prints the other fields as they are.
 */
package com.galvemex.health.model

import com.galvemex.health.utils.RedactionUtils

data class DeviceInfo(
    val serialNumber: String,
    val side: Side,
    val isPhoneEar: Boolean
) {
    override fun toString(): String {
        return "DeviceInfo(serialNumber=${RedactionUtils.redactIfNeeded(serialNumber)}, " +
                "side=$side, " +
                "isPhoneEar=$isPhoneEar)"
    }
}
